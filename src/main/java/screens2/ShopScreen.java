/*
 * Builds the shop screen. show lays out the bottom of the levels background, a fade, a close
 * button, the gold, star and rating counters, and an optional restore/purchase button, and adds a
 * ShopPanel last. update advances the stage from the second frame on. The panel refreshes the gold
 * and rating labels through its Refresher. The purchase listener installed by the restore button
 * also updates gold and the panel's offer slots.
 */
package screens2;

import app.promo.SceneManager;
import app.shop.ShopPanel;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldavik.mkenin.runner.GameState;
import screens.ActorLabel;

import org.jetbrains.annotations.NotNull;
import com.badlogic.gdx.utils.viewport.FitViewport;

public final class ShopScreen extends BaseScreen {
    /**
     * Created at the end of show. The purchase listener's call to updateOfferSlots can only run
     * after a click, and by then show has already built it.
     */
    private ShopPanel skinGrid;

    /**
     * Only these two counters are fields because the Refresher and the purchase listener rewrite
     * them; the star counter is a local set once in show.
     */
    private ActorLabel goldLabel, ratingLabel;

    /**
     * Makes the first update call skip stage.act.
     */
    private boolean firstFrame = true;
    private Stage stage = new Stage(new FitViewport(GameState.viewWidth, 853f));

    public ShopScreen(@NotNull SceneManager sceneManager) {
        super(sceneManager);
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    private void openSkinGrid() {
        // ShopPanel calls refresh, which rereads runner.gold and runner.totalPoints into the two
        // header labels.
        skinGrid = new ShopPanel(runner, new ShopPanel.Refresher() {
            @Override
            public void refresh() {
                goldLabel.setText(runner.gold + "");
                ratingLabel.setText(runner.totalPoints + "");
            }
        });
        stage.addActor(skinGrid);
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void show() {
        if (!drawLevelsBackground()) {
            Gdx.app.exit();
        } else {
            Image fade = new Image(GameState.assets.getTexture("fadeback"));
            fade.setSize(GameState.viewWidth, 853f);
            stage.addActor(fade);

            Image closeButton = new Image(new TextureRegion(runner.getTexture("levelsButtons"), 256, 0, 128, 128));
            closeButton.setSize(94.77778f, 94.77778f);
            closeButton.setPosition(closeButton.getWidth() * 0.7f, 853f - closeButton.getHeight() * 0.7f, 1);
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    sceneManager.popScene();
                    // popScene runs first; the fullscreen ad is then requested only when the
                    // runner flag is set.
                    if (runner.showFullscreenOnShopQuit) runner.showFullscreenAd("full");
                }
            });
            stage.addActor(closeButton);

            Image goldIcon = new Image(GameState.assets.getTexture("goldicon"));
            goldIcon.setSize(50f, 50f);
            goldIcon.setPosition(GameState.viewCenterX / 0.9f, 818f, 1);
            stage.addActor(goldIcon);

            goldLabel = new ActorLabel(GameState.arialBlackFont, runner.gold + "");
            goldLabel.setScale(0.7f);
            goldLabel.setAlignedPosition(goldIcon.getX() + goldIcon.getWidth() + 5f, goldIcon.getY() + goldIcon.getHeight() / 2f, Align.left);
            goldLabel.setColor(1f, 1f, 1f, 0.9f);
            stage.addActor(goldLabel);

            Image starIcon = new Image(new TextureRegion(GameState.assets.getTexture("starIcon")));
            starIcon.setSize(50f, 50f);
            // The three icons are centered at a third, two thirds and about 1.11 times the view
            // center x, so the counters spread from left to right at y 818.
            starIcon.setPosition(GameState.viewCenterX / 3f, 818f, 1);
            stage.addActor(starIcon);

            ActorLabel starLabel = new ActorLabel(GameState.arialBlackFont, runner.totalStars + "");
            starLabel.setScale(0.7f);
            starLabel.setAlignedPosition(starIcon.getX() + starIcon.getWidth() + 5f, starIcon.getY() + starIcon.getHeight() / 2f, Align.left);
            starLabel.setColor(1f, 1f, 1f, 0.9f);
            stage.addActor(starLabel);

            Image ratingIcon = new Image(GameState.assets.getTexture("ratingicon"));
            ratingIcon.setSize(50f, 50f);
            ratingIcon.setPosition(GameState.viewCenterX / 1.5f, 818f, 1);
            stage.addActor(ratingIcon);

            ratingLabel = new ActorLabel(GameState.arialBlackFont, runner.totalPoints + "");
            ratingLabel.setScale(0.7f);
            ratingLabel.setAlignedPosition(ratingIcon.getX() + ratingIcon.getWidth() + 5f, ratingIcon.getY() + ratingIcon.getHeight() / 2f, Align.left);
            ratingLabel.setColor(1f, 1f, 1f, 0.9f);
            stage.addActor(ratingLabel);

            // The restore/purchase button appears only when billing is present and not everything
            // is unlocked.
            if (runner.billing != null && !runner.unlockedAll) {
                final Image restoreButton = new Image(new TextureRegion(runner.getTexture("shopWindow"), 0, 1301, 283, 112));
                restoreButton.setSize(260f, 80f);
                // Align 18 is top plus right, so the button's top-right corner sits 30 units from
                // the right edge and 10 below the top of the 853-unit view.
                restoreButton.setPosition(GameState.viewWidth - 30f, 843f, 18);
                stage.addActor(restoreButton);

                final ActorLabel restoreText = new ActorLabel(GameState.arialBlackFont, runner.getString("restoreStr"));
                restoreText.setScale(0.4f);
                restoreText.setAlignedPosition(restoreButton.getX(1), restoreButton.getY(1) + restoreButton.getHeight() * 0.25f, 1);
                restoreText.setTouchable(Touchable.disabled);
                stage.addActor(restoreText);

                final ActorLabel purchaseText = new ActorLabel(GameState.arialBlackFont, runner.getString("purchaseStr"));
                purchaseText.setScale(0.4f);
                purchaseText.setAlignedPosition(restoreButton.getX(1), restoreButton.getY(1) - restoreButton.getHeight() * 0.05f, 1);
                purchaseText.setTouchable(Touchable.disabled);
                stage.addActor(purchaseText);

                restoreButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Checking unlockedAll again means a click after everything was unlocked
                        // installs nothing. The click only registers the listener; the work
                        // happens when the runner reports a purchase.
                        if (!runner.unlockedAll) {
                            runner.setPurchaseListener(new GameState.PurchaseListener() {
                                @Override
                                public void onPurchase(x1.i_2 purchase) {
                                    // handlePurchase runs first, so the gold label and the offer
                                    // slots show its changes. The restore button and its two texts
                                    // are then removed for good.
                                    runner.handlePurchase(purchase);
                                    goldLabel.setText(runner.gold + "");
                                    restoreButton.remove();
                                    restoreText.remove();
                                    purchaseText.remove();
                                    skinGrid.updateOfferSlots();
                                }
                            });
                        }
                    }
                });
            }
            openSkinGrid();
        }
        runner.hideBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void render() {
        stage.draw();
    }

    @Override
    public void update(float delta) {
        if (!firstFrame) {
            stage.act(delta);
        } else {
            firstFrame = false;
        }
    }

    /**
     * Cuts a strip of 1024/aspectRatio rows from the bottom of the texture. For a 1200-row texture
     * and aspectRatio 1.2, y = 1200 - 853 = 347. When the texture is shorter than the strip, y
     * clamps to 0 and the region starts at the top. Returns false after calling exit when the
     * texture is missing.
     */
    public final boolean drawLevelsBackground() {
        int viewHeight = (int) (1024f / GameState.aspectRatio);
        Texture tex = runner.getTexture("levelsback");
        if (tex == null) {
            Gdx.app.exit();
            return false;
        }
        // Show the bottom part of the background texture.
        int y = tex.getHeight() - viewHeight;
        if (y < 0) y = 0;
        Image background = new Image(new TextureRegion(tex, 0, y, tex.getWidth(), viewHeight));
        background.setSize(GameState.viewWidth, 853f);
        stage.addActor(background);
        return true;
    }
}
