package screens2;

class BallPickListener extends e2.b_2 {
    final LevelScreen screen;
    final int index;

    BallPickListener(LevelScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override public void l(b2.f_2 event, float x, float y) {
        if (screen.runner.isPlatformReady()) {
            screen.ballPickGroup.remove();
            screen.runner.showRewardAdWithCallback(new BallPickRewardListener(this));
        } else {
            screen.runner.showMessage(screen.runner.getString("noVideoStr"));
        }
    }
}
