package screens2;

class BallTryListener extends e2.b_2 {
    final LevelScreen screen;
    final int index;

    BallTryListener(LevelScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override public void l(b2.f_2 event, float x, float y) {
        if (screen.runner.isPlatformReady()) {
            screen.ballTryGroup.remove();
            screen.runner.showRewardAdWithCallback(new BallTryRewardListener(this));
        } else {
            screen.runner.showMessage(screen.runner.getString("noVideoStr"));
        }
    }
}
