/*
 * Builds the entire shop once, in the constructor: cell regions, a fixed-size background, one tab
 * per section, and each section's content Group, with every size derived from that background.
 * showItem decides which section's content is attached to this panel and slides the tabs. The
 * rebuild methods replace a section's content wholesale instead of editing it. Cell taps, buy and
 * try buttons, rewarded videos and purchase callbacks read and write the GameState passed in
 * (gold, maskStars, styleGoldCosts, selected skin and style), save through it, and then call
 * notifyChanged so the Refresher can update the rest of the screen.
 */
package app.shop;

import b2.Actor;
import b2.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import d2.Image;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.Array;

import java.util.Random;

import m1.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.ball.BallItem;

import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;

import org.jetbrains.annotations.NotNull;

import screens.ActorLabel;

import com.badlogic.gdx.math.Vector2;

/**
 * Shop window with one tab per section: pack offers (only when billing exists), premium, skins,
 * gold and style. Each ShopItem keeps its own tab, content, preview and selection, so each section
 * keeps its state while another tab is shown.
 */
public class ShopPanel extends Group {

    /**
     * Every section's panel is this image, because buildItems passes it to createItem. All section
     * layouts therefore scale from its 1307.9 x 568.7 size.
     */
    private Image background;
    /**
     * Index 0 to 3 matches the offer slot number. It stays null without billing, because only
     * buildPackSection allocates it.
     */
    private Group[] slotGroups;

    ShopItem skinsItem;
    /**
     * packItem stays null without billing; the other four sections are always built.
     */
    ShopItem packItem;
    ShopItem goldItem;
    ShopItem styleItem;
    ShopItem premiumItem;

    /**
     * Selecting a cell swaps its drawable between these two regions instead of rebuilding the
     * cell.
     */
    TextureRegion cellRegion;
    TextureRegion selectedCellRegion;

    /**
     * The section whose content is attached to this panel. It is null only until the first
     * showItem.
     */
    private ShopItem currentItem = null;

    /**
     * These hold the one visible ball marker and the one visible style marker across all sections.
     * Creating or moving a marker in any section hides the one stored here.
     */
    Image ballMarker = null;
    Image styleMarker = null;

    final GameState game;

    private final Refresher refresher;

    /**
     * Everything is built here, so the "shopWindow" and ball pack textures must be available when
     * the screen is created.
     */
    public ShopPanel(GameState g, Refresher r) {
        game = g;
        refresher = r;
        initRegions();
    }

    // Tab button of a shop section, optionally with an icon left of the caption.
    private Group createTab(float x, float y, float size, TextureRegion icon, float iconFraction, String text, ClickListener rowListener) {
        Group group = new Group();

        // Only btnRect gets the row listener. The icon and caption are made untouchable so they do
        // not take the hit themselves.
        Actor btnRect = new Image(new TextureRegion(game.getTexture("shopWindow"), 0, 497, 370, 166));
        // The button keeps a 2.22 ratio, which is about 247.2 x 111.4 for the tab size the shop
        // uses.
        btnRect.setSize(size, size / 2.22f);
        int textAnchor = 1;
        btnRect.setPosition(x, .005f * size + y, 1);
        btnRect.setColor(Color.f);
        btnRect.addListener(rowListener);
        group.addActor(btnRect);

        float iconSize = size * iconFraction;
        float textX = btnRect.getX(1);

        // Without an icon the caption keeps anchor 1 at the button's own coordinate. With one, it
        // switches to anchor 8 and follows the icon at a 15 unit offset.
        if (icon != null) {
            Actor iconWrapper = new Image(icon);
            iconWrapper.setSize(iconSize, iconSize);
            iconWrapper.setPosition(
                    btnRect.getX(8) + size * .08f,
                    btnRect.getY(2) - btnRect.getHeight() * .27f, 8
            );
            iconWrapper.setTouchable(Touchable.disabled);
            group.addActor(iconWrapper);
            textX = iconWrapper.getX(16) + 15;
            textAnchor = 8;
        }

        ActorLabel label = new ActorLabel(GameState.arialBlackFont, text);
        label.setScale(.6f);
        label.setPosition(textX, btnRect.getY(2) - btnRect.getHeight() * .26f, textAnchor);
        label.setTouchable(Touchable.disabled);
        label.setColor(Color.f);
        group.addActor(label);

        // The tab group is added to this panel itself, not to any section content, so it stays
        // while section content is swapped in and out. toBack is called only after it is added.
        addActor(group);
        group.toBack();
        return group;
    }

    /**
     * Gold section header. One board opens a random closed gold ball for randomSkinPrice gold. The
     * other grants videoGold after a rewarded video. It also sets previewSize and previewPos.
     */
    private void buildGoldHeader(final Image window, final ShopItem section) {
        final Group group = new Group();

        // With the 568.7 high background, h is 346.9. previewSize below therefore becomes 242.8,
        // and the icon is 312.2 square.
        float h = window.getHeight() * .61f;

        TextureRegion tex = new TextureRegion(game.getTexture("shopWindow"), 0, 1026, 835, 273);
        Actor item = new Image(tex);
        item.setSize(window.getWidth() * .932f, h);
        item.setPosition(window.getX(8) + window.getWidth() * .035f, window.getY(2) - window.getWidth() * .035f, 10);
        group.addActor(item);

        TextureRegion iconTex = new TextureRegion(game.getTexture("shopWindow"), 567, 1301, 234, 233);
        Actor icon = new Image(iconTex);
        float iconSize = .9f * h;
        icon.setSize(iconSize, iconSize);
        icon.setPosition(window.getX(16) - window.getWidth() * .05f, item.getY(1), 16);
        group.addActor(icon);

        // showBall, showRating and createActionButton read this preview geometry, so it must be
        // set before fillBalls builds any cell.
        section.previewSize = h * .7f;
        section.previewPos = new Vector2(icon.getX(1), icon.getY(1));

        // Both boards share one size derived from wrow: 130.8 high and 329.6 wide. The gold icons
        // use g = 52.3.
        float wrow = window.getHeight() * .23f;
        float w = 2.52f * wrow;
        float g = .4f * wrow;

        TextureRegion goldArea = new TextureRegion(game.getTexture("shopWindow"), 0, 1301, 283, 112);
        Actor goldBoard = new Image(goldArea);
        goldBoard.setSize(w, wrow);
        // goldBoard sits 1.2 board widths (395.5) below the panel's getX(1), and plusBoard sits
        // .15 widths (49.4) below it on the same Y.
        goldBoard.setPosition(section.panel.getX(1) - w * 1.2f, section.panel.getY(4) + section.panel.getHeight() * .17f, 1);
        group.addActor(goldBoard);

        ActorLabel label = new ActorLabel(GameState.arialBlackFont, game.getString("randomStr"));
        label.setScale(.55f);
        label.setPosition(goldBoard.getX(1), goldBoard.getY(2) - .2f * wrow, 1);
        label.setTouchable(Touchable.disabled);
        group.addActor(label);

        Actor goldIcon = new Image(GameState.assets.getTexture("goldicon"));
        goldIcon.setSize(g, g);
        goldIcon.setPosition(goldBoard.getX(8) + 1.5f * g, goldBoard.getY(4) + .42f * wrow, 8);
        goldIcon.setTouchable(Touchable.disabled);
        group.addActor(goldIcon);

        ActorLabel label2 = new ActorLabel(GameState.arialBlackFont, "" + game.randomSkinPrice);
        label2.setScale(.75f);
        label2.setPosition(goldIcon.getX(16) + 20, goldIcon.getY(1), 8);
        label2.setTouchable(Touchable.disabled);
        group.addActor(label2);

        TextureRegion plusArea = new TextureRegion(game.getTexture("shopWindow"), 283, 1301, 283, 112);
        Actor plusBoard = new Image(plusArea);
        plusBoard.setSize(w, wrow);
        plusBoard.setPosition(section.panel.getX(1) - w * .15f, goldBoard.getY(1), 1);
        // Random-open handler. It checks gold and candidates, picks a ball, lowers that ball's
        // cost, charges randomSkinPrice, saves, and rebuilds the gold section so the frames and
        // the marker reflect the new costs.
        goldBoard.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Not enough gold: nothing is spent and nothing is awarded.
                if (game.gold < game.randomSkinPrice) return;

                // Random pick among the gold balls that are still closed.
                Array<Integer> notOpenedBalls = new Array<>();
                // Only ids from 14 up are candidates, the same boundary that showBall and
                // MaskTakeAdCallback use for gold balls. Costs 0 and 1 are skipped.
                for (int j = 14; j < game.maskStars.length; j++) {
                    if (game.maskStars[j] > 1) notOpenedBalls.add(j);
                }

                int count = notOpenedBalls.size;
                // With no closed ball left, this returns before any gold is taken. The guard also
                // keeps nextInt away from a zero bound, which would throw.
                if (count == 0) return;
                // rndIndex holds a ball id taken from the candidate list, not a list position.
                // With ids 15, 20 and 22 left, nextInt(3) returning 1 opens ball 20.
                int rndIndex;
                if (count == 1) {
                    rndIndex = notOpenedBalls.get(0);
                } else {
                    rndIndex = notOpenedBalls.get(new Random().nextInt(notOpenedBalls.size));
                }
                GameState.setSoundVolumeByName("checkpoint", .5f);
                // The opened ball gets cost 1 when getSkinVideo is set and 0 otherwise.
                // createBallCell turns cost 1 into 0 only when getSkinVideo is false, so with it
                // set the ball stays at cost 1 and shows the frame alone.
                if (game.getSkinVideo)
                    game.setMaskStars(rndIndex, 1);
                else game.setMaskStars(rndIndex, 0);

                // Mask costs are saved before gold is deducted, and the two are written by
                // separate calls, saveAllSettings and then saveGold.
                game.saveAllSettings();
                game.gold -= game.randomSkinPrice;
                game.saveGold();
                game.logEvent("runnerball2", "open_random_skin", "open_random_skin");
                notifyChanged();
                // With the selection cleared, the rebuild picks the cell of the currently selected
                // ball, or the first cell when none matches.
                ShopItem gold = goldItem;
                gold.selectedCell = null;
                gold.selectedId = -1;
                rebuildGoldSection(gold);
            }
        });

        // Created before plusBoard's listener so the reward callback can rewrite it. It joins the
        // group further down, after the gold icons it is positioned from.
        final ActorLabel label3 = new ActorLabel(GameState.arialBlackFont, "+" + game.adGoldReward);

        plusBoard.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Without a ready platform no ad is requested and the noVideoStr text is shown.
                // advanceGoldReward is never reached in that branch.
                if (game.isPlatformReady()) {
                    game.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                        @Override
                        public void onRewarded(String s, int coins) {
                            game.logEvent("runnerball2", "reward_forGold", "reward_forGold");
                            game.advanceGoldReward();
                            notifyChanged();
                            // The label was built with the value at layout time, so it is
                            // rewritten after the grant.
                            label3.setText("+" + game.adGoldReward);
                        }
                    });
                } else game.showMessage(game.getString("noVideoStr"));
            }
        });

        group.addActor(plusBoard);

        TextureRegion goldTex1 = new TextureRegion(game.getTexture("shopWindow"), 371, 497, 100, 84);
        Actor goldButton = new Image(goldTex1);
        goldButton.setSize(g * 1.2f, g);
        goldButton.setPosition(plusBoard.getX(8) + plusBoard.getWidth() * .1f, plusBoard.getY(1) + plusBoard.getHeight() * .05f, 8);
        goldButton.setTouchable(Touchable.disabled);
        group.addActor(goldButton);

        Actor goldIconButton = new Image(GameState.assets.getTexture("goldicon"));
        float g1 = .8f * g;
        goldIconButton.setSize(g1, g1);
        goldIconButton.setPosition(plusBoard.getX(16) - plusBoard.getWidth() * .1f, plusBoard.getY(1) + plusBoard.getHeight() * .05f, 16);
        goldIconButton.setTouchable(Touchable.disabled);
        group.addActor(goldIconButton);

        label3.setScale(.7f);
        label3.setPosition(goldButton.getX(16) + 25, goldButton.getY(1), 8);
        label3.setTouchable(Touchable.disabled);
        group.addActor(label3);

        // The rating icon sits at goldBoard's getY(2) line, .5 wrow off its getX(1). The fixed
        // bonus text is anchored at 16, 8 units short of the icon's getX(8).
        Actor goldBoard1 = new Image(GameState.assets.getTexture("ratingicon"));
        goldBoard1.setSize(g, g);
        goldBoard1.setPosition(goldBoard.getX(1) + .5f * wrow, goldBoard.getY(2) + wrow * .38f, 1);
        group.addActor(goldBoard1);

        // Fixed text matching the bonus showBall shows for ids above 13.
        ActorLabel label1 = new ActorLabel(GameState.arialBlackFont, "+2000");
        label1.setScale(.6f);
        label1.setPosition(goldBoard1.getX(8) - 8, goldBoard1.getY(1), 16);
        group.addActor(label1);

        // The header group becomes section.content. fillBalls adds its cells to section.content,
        // so it must run after this method.
        section.content = group;
    }

    /**
     * Preview sizing as in buildSkinHeader, but from .55 of window.getHeight(). With window.getHeight() = 400 the
     * gift is 220 wide and previewSize is 187.
     */
    private void buildPremiumHeader(final Image window, final ShopItem section) {
        final Group group = new Group();

        float h = window.getHeight() * .88f;
        float w = window.getHeight() * .55f;

        Actor panel = new Image(new TextureRegion(game.getTexture("shopWindow"), 0, 667, 522, 357));

        // With the background 568.7 high, h is 500.4, the panel is 880.8 x 500.4, the gift is
        // 312.8 square, and previewSize is 265.9.
        panel.setSize(1.76f * h, h);
        panel.setPosition(window.getX(8) + window.getWidth() * .035f, window.getY(1) + h * .015f, 8);
        group.addActor(panel);

        Actor gift = new Image(new TextureRegion(game.getTexture("shopWindow"), 530, 745, 279, 279));

        gift.setSize(w, w);
        gift.setPosition(window.getX(16) - window.getWidth() * .031f, panel.getY(2), 18);
        group.addActor(gift);

        section.previewSize = w * .85f;
        section.previewPos = new Vector2(gift.getX(1), gift.getY(1));
        section.content = group;
    }

    /**
     * With window.getHeight() = 400 the gift is 244 wide and previewSize is 207.4.
     */
    private void buildSkinHeader(final Image window, final ShopItem section) {
        final Group group = new Group();

        float h = window.getHeight() * .85f;
        float w = window.getHeight() * .61f;

        Actor panel = new Image(new TextureRegion(game.getTexture("shopWindow"), 0, 667, 522, 357));
        // Shared by the skins and style tabs. For the shop background h is 483.4 and the gift is
        // 346.9 square, which gives previewSize 294.9.
        panel.setSize(1.76f * h, h);
        panel.setPosition(window.getX(8) + window.getWidth() * .035f, window.getY(1) + h * .015f, 8);
        group.addActor(panel);

        final Actor skinGift = new Image(new TextureRegion(game.getTexture("shopWindow"), 530, 745, 279, 279));
        skinGift.setSize(w, w);
        skinGift.setPosition(window.getX(16) - window.getWidth() * .031f, panel.getY(2), 18);

        group.addActor(skinGift);

        section.previewSize = w * .85f;
        section.previewPos = new Vector2(skinGift.getX(1), skinGift.getY(1));
        section.content = group;
    }

    /**
     * Pack tab with four offer slots. slotGroups is allocated first because buildOfferSlot and
     * addPurchaseAction write into it. updateOfferSlots then acts on offers already owned.
     */
    private void buildPackSection(Image window, ShopItem section) {
        // Any earlier content group is detached and a fresh one takes its place, so slots are
        // never added twice to the same group.
        Actor content = section.content;
        if (content != null)
            content.remove();
        section.content = new Group();
        // slotGroups is replaced on every build, so updateOfferSlots only ever acts on the latest
        // four slot groups.
        slotGroups = new Group[4];
        buildOfferSlot(section, 0);
        buildOfferSlot(section, 1);
        buildOfferSlot(section, 2);
        buildOfferSlot(section, 3);
        updateOfferSlots();
    }

    /**
     * The gold tab lists star balls, ids basicBallCount up to basicBallCount + starBallCount - 1.
     */
    private void fillGoldSection(Image window, ShopItem section) {
        // The header must come first, because it creates section.content and the preview geometry
        // that fillBalls and showBall read.
        buildGoldHeader(window, section);
        fillBalls(window, section, game.blockOneSize, game.blockTwoSize, "ballspresentStar");
    }

    /**
     * Requires section.content to exist. section.panel is reused as the layout frame.
     */
    final void rebuildGoldSection(ShopItem section) {
        // selectedCell and selectedId survive the rebuild. fillBalls falls back to the first cell
        // only when selectedCell is null, so a caller that wants that fallback clears both first,
        // as the random-open handler does.
        section.content.remove();
        fillGoldSection(section.panel, section);
        // showItem makes this the current section. If it already was, its tab moves down and back
        // up by the same amount, so there is no net change.
        showItem(section);
    }

    /**
     * Tabs sit side by side: size = panel.getWidth() / 5.29, and tab n starts .65 + n sizes from
     * panel.getX(8). With getWidth() = 1058, size is 200 and tab 2 starts 530 in.
     */
    private ShopItem createItem(Image panel, final int index, TextureRegion icon, float iconFraction, String text) {
        final ShopItem item = new ShopItem();
        item.panel = panel;
        // For the 1307.9 wide background, size is about 247.2. Tab 0 therefore starts 160.7 in,
        // and each later tab starts 247.2 further along.
        float size = panel.getWidth() / 5.29f;
        // Both item and index are captured, so a tab always reopens the section it was built with.
        // Its click calls showItem before any preview work, so the restored preview lands in
        // content that is already attached.
        item.tab = createTab(panel.getX(8) + .65f * size + index * size, panel.getY(2), size, icon, iconFraction, text, new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Clicking the tab already shown does nothing.
                if (currentItem != item) {
                    GameState.setSoundVolumeByName("changescreen", .5f);
                    showItem(item);
                    Image cell = item.selectedCell;
                    // Restores the ball last picked in this section.
                    if (cell != null) {
                        int id = item.selectedId;
                        if (id >= 0) {
                            showBall(item, cell, id, 0);
                            return;
                        }
                    }
                    // Index 3 is goldItem when billing exists and styleItem otherwise.
                    // selectedCell may still be null here.
                    if (index == 3) {
                        int ID = game.getBallSkinId();
                        // The game's current skin id is shown even when it lies outside this
                        // section's id range.
                        showBall(item, item.selectedCell, ID, 0);
                    }
                }
            }
        });
        return item;
    }

    /**
     * Premium ids follow all basic and star balls.
     */
    private void fillPremiumSection(Image window, ShopItem section) {
        buildPremiumHeader(window, section);
        // Premium ids start after both blocks. With blockOneSize 14 and blockTwoSize 10 the first
        // premium cell is id 24, and maxGoldPacks cells follow.
        fillBalls(window, section, game.blockOneSize + game.blockTwoSize, game.maxGoldPacks, "ballspresentPremium");
    }

    private void addPriceLabel(String text, ShopItem shopItem, Image panel, int mode) {
        // The default text scale is .4. The lives row in language 0 calls the scaled variant
        // directly with .35.
        addPriceLabelScaled(text, shopItem, panel, mode, .4f);
    }

    /**
     * mode is the row number. Each row is offset a further 7% of panel.getHeight(), for rows 0 to 3.
     */
    private void addPriceLabelScaled(String text, ShopItem shopItem, Image panel, int mode, float scale) {
        // The icon is square at 10% of the slot width, which is 25.9 for a 258.7 wide offer slot.
        // Each row adds 7% of the slot height, which is 25.9 for a 369.6 high slot.
        float y = panel.getWidth() * .1f;
        float rowStep = panel.getHeight() * .07f;

        Actor btn = new Image(new TextureRegion(game.getTexture("shopWindow"), 2, 1636, 161, 154));
        btn.setSize(y, y);
        btn.setPosition(panel.getX(8) + panel.getWidth() * .07f, panel.getY(4) + panel.getHeight() * .05f + rowStep * mode, 1);
        shopItem.content.addActor(btn);

        ActorLabel priceLabel = new ActorLabel(GameState.arialBlackFont, text);
        priceLabel.setScale(scale);
        // The text is anchored at 8, 5 units past the icon's getX(16), so longer text extends away
        // from the icon.
        priceLabel.setPosition(btn.getX(16) + 5, btn.getY(1), 8);
        priceLabel.setTouchable(Touchable.disabled);
        shopItem.content.addActor(priceLabel);
    }

    private void fillSkinSection(Image window, ShopItem section) {
        buildSkinHeader(window, section);
        // Skin ids run from 0 to blockOneSize - 1.
        fillBalls(window, section, 0, game.blockOneSize, "ballspresent");
    }

    /**
     * Cell regions must exist before buildItems, since every ball and style cell reads them.
     */
    private void initRegions() {
        cellRegion = new TextureRegion(game.getTexture("shopWindow"), 861, 861, 163, 163);
        selectedCellRegion = new TextureRegion(game.getTexture("shopWindow"), 843, 678, 181, 181);

        // The background must come before buildItems, because createItem, every header and every
        // layout read it through section.panel.
        buildBackground();
        buildItems();
    }

    final void rebuildSkinSection(ShopItem section) {
        section.content.remove();
        fillSkinSection(section.panel, section);
        showItem(section);
    }

    private void buildBackground() {
        background = new Image(new TextureRegion(game.getTexture("shopWindow"), 0, 0, 1024, 496));
        // Fixed size and position, set relative to the view centre. Every tab, header, cell and
        // button size in the shop is derived from it.
        background.setSize(1307.9333f, 568.6667f);
        background.setPosition(GameState.viewCenterX, GameState.viewCenterY - 28.433334f, 1);
        addActor(background);
    }

    private void buildStyleSection(Image window, ShopItem section) {
        buildSkinHeader(window, section);
        // Eight styles, ids 0 to 7. The skin header gives the style tab the same preview size and
        // position as the skins tab.
        fillStyleSection(window, section, 8);
    }

    /**
     * Tab indices are handed out in order, so without billing every later tab shifts one place and
     * index 3 names a different section.
     */
    private void buildItems() {
        int i = 0;

        if (game.billing != null) {
            packItem = createItem(background, i++, null, 0, game.getString("packStr"));
        }

        premiumItem = createItem(background, i++, null, 0, game.getString("premiumStr"));
        skinsItem = createItem(background, i++, new TextureRegion(game.getTexture("shopWindow"), 2, 1636, 161, 154), .15f, game.getString("skinsStr"));
        goldItem = createItem(background, i++, new TextureRegion(GameState.assets.getTexture("goldpurchase"), 0, 6, 128, 135), .32f, game.getString("skinsStr"));

        // i is used without an increment, so the tab row has five tabs with billing and four
        // without.
        styleItem = createItem(background, i, null, 0, game.getString("styleStr"));

        // The pack section, and with it slotGroups, exists only with billing.
        if (game.billing != null) {
            buildPackSection(background, packItem);
        }
        // Each fill builds its section's content without attaching it. Only the single showItem at
        // the end adds one section's content to this panel.
        fillPremiumSection(background, premiumItem);
        fillSkinSection(background, skinsItem);
        fillGoldSection(background, goldItem);
        buildStyleSection(background, styleItem);

        // The skins tab opens first only when a new ball can be afforded and none is chosen yet.
        if (!game.readyForTutorial || game.totalStars < game.getMaskStars(1) || !game.firstShowSkins
                || game.defaultBallSkin != 0 || game.overrideBallSkin > 0) {
            // If the skin tip does not apply but there is no pack tab, the skins tab opens anyway.
            if (packItem != null) {
                showItem(packItem);
                return;
            }
        }
        // For example, with the tutorial ready, enough stars for ball 1's cost, firstShowSkins
        // still set, defaultBallSkin 0 and no override, the skins tab opens even though a pack tab
        // exists.
        showItem(skinsItem);
    }

    final void rebuildStyleSection(ShopItem section) {
        section.content.remove();
        buildStyleSection(section.panel, section);
        showItem(section);
    }

    private Image addVideoIcon(ShopItem section, Image button) {
        // For the 105.2 high action button the icon is 56.8 x 47.3, set 6% of the button width in
        // from getX(8).
        float x = button.getHeight() * .45f;

        TextureRegion tex = new TextureRegion(game.getTexture("shopWindow"), 371, 497, 100, 84);

        Image icon = new Image(tex);
        icon.setSize(1.2f * x, x);
        icon.setPosition(button.getX(8) + button.getWidth() * .06f, button.getY(1) + button.getHeight() * .05f, 8);
        icon.setTouchable(Touchable.disabled);
        section.actionGroup.addActor(icon);

        return icon;
    }

    /**
     * The old tab's children get -h and the new tab's get +h with the same h, so a tab returns to
     * its start once left. On the first call there is no old tab. Content is not rebuilt here, so
     * its selection survives.
     */
    private void showItem(final ShopItem section) {
        // h comes from the incoming section's tab and is also used for the outgoing one. All tabs
        // come from createTab with one size, so the two moves match.
        float h = section.tab.F0(0).getHeight() / 5.f;

        // When section is already current, its tab goes down and then up by h for a net zero, and
        // its content is removed and then added again.
        if (currentItem != null) {
            for (b2.Actor child : currentItem.tab.G0()) {
                child.addAction(Actions.moveBy(0, -h, 0.2f));
                child.setColor(Color.f);
            }
            // Content is only detached, so its actors stay intact for when the tab is shown again.
            if (currentItem.content != null)
                currentItem.content.remove();
        }

        currentItem = section;

        for (b2.Actor child : currentItem.tab.G0()) {
            child.addAction(Actions.moveBy(0, +h, 0.2f));
            // The current tab's children get Color.e and the others get Color.f, the value
            // createTab gives every new tab.
            child.setColor(Color.e);
        }

        if (currentItem.content != null)
            addActor(currentItem.content);
    }

    /**
     * Overwrites section.actionGroup without touching the previous one. Callers go through
     * clearPriceLabel or buildStyleActionGroup() first.
     */
    private Image createActionButton(ShopItem section, float y, ClickListener onTap) {
        // For the shop background h is 105.2, so every action button is 270.4 x 105.2, placed with
        // anchor 1 at previewPos.x and the caller's y.
        float h = background.getHeight() * .185f;
        section.actionGroup = new Group();

        TextureRegion area = new TextureRegion(game.getTexture("shopWindow"), 0, 1301, 283, 112);
        Image r = new Image(area);
        r.setSize(2.57f * h, h);
        r.setPosition(section.previewPos.x, y, 1);
        section.actionGroup.addActor(r);
        // Only the button image takes the tap. The icons and labels the callers add afterwards are
        // made untouchable.
        r.addListener(onTap);
        // The group lives inside section.content, so replacing or detaching the content takes the
        // button with it.
        section.content.addActor(section.actionGroup);
        return r;
    }

    private void addActionLabel(ShopItem section, String textContent, float scale, float x, float y, int anchor) {
        ActorLabel label = new ActorLabel(GameState.arialBlackFont, textContent);
        label.setScale(scale);
        label.setPosition(x, y, anchor);
        label.setTouchable(Touchable.disabled);
        section.actionGroup.addActor(label);
    }

    private void addTakeBallButton(ShopItem section, Image cell, int id) {
        // The take button sits .14 of the panel height past the panel's getY(4), which is 79.6 for
        // the shop background. The try button uses .18, which is 102.4.
        addVideoButton(section, game.getString("takeStr"), section.panel.getY(4) + section.panel.getHeight() * .14f, new MaskTakeListener(this, id, cell, section));
    }

    /**
     * Replaces the preview and rebuilds the rating and action button. The sound plays only when a
     * previous preview exists.
     */
    final void showBall(ShopItem section, Image i, int id, int styleId) {
        if (section.preview != null) {
            GameState.setSoundVolumeByName("openmenu", 0.5f);

            // The old preview is detached and emptied before the new one is built. section.preview
            // is then pointed at the new one, so each section keeps a single preview.
            section.preview.remove();
            section.preview.clearChildren();
        }

        // The texture is fetched under the key ball_<id>, and balls/ball_<id>.png is loaded when
        // needed.
        Texture tex = GameState.assets.getOrLoadTexture("balls/ball_" + id + ".png", "ball_" + id);

        Vector2 pos = new Vector2(section.previewPos);
        // Ball 31 alone is nudged by 5% of previewSize, which is 12.1 in the gold tab where
        // previewSize is 242.8.
        if (id == 31)
            pos.x -= section.previewSize * 0.05f;

        // The preview is stored in section.preview before it is added, so the next showBall on
        // this section finds and removes it.
        BallItem ball = section.preview = new BallItem(game, pos, section.previewSize, tex, id, styleId, false, null);

        section.content.addActor(ball);

        // Owned or currently selected balls get no button. Locked balls priced above rating (cost
        // 1 excepted) get a video try. The rest show a rating bonus and a take button.
        if (isBallUnlocked(id)) {
            // Both branches first detach the current action group and hide the rating. A preview
            // therefore never keeps the button or bonus of the ball shown before it.
            clearPriceLabel(section);
            clearRating(section);
        } else {
            clearPriceLabel(section);
            clearRating(section);
            // With totalStars 100, cost 150 gets the try button and cost 80 gets a rating and take
            // button. Cost 1 always gets the take button.
            int cost = game.maskStars[id];
            if (cost > game.totalStars && cost != 1)
                addTryBallButton(section, i, id);
            else {
                // The bonus is 2000 for ids above 13, otherwise id * 100; id 7 shows "+700".
                showRating(section, id, id > 13 ? "+2000" : "+" + id * 100);
                addTakeBallButton(section, i, id);
            }
        }
    }

    private void addTryBallButton(ShopItem section, Image cell, int id) {
        addVideoButton(section, game.getString("tryStr"), section.panel.getY(4) + section.panel.getHeight() * .18f, new MaskTryListener(this, id, section, cell));
    }

    private void buildGoldOffer(ShopItem shopItem, int i, Image panel, Image label1) {
        // Inside a 258.7 wide slot the pack image is 155.2 x 194.0, offset 31.0 from the slot's
        // getY(1).
        float w = panel.getWidth() * .6f;

        Actor goldPack = new Image(new TextureRegion(game.getTexture("shopWindow"), 824, 1506, 197, 247));
        goldPack.setSize(w, 1.25f * w);
        goldPack.setPosition(panel.getX(1), panel.getY(1) + w * .2f, 1);
        shopItem.content.addActor(goldPack);

        addPriceLabel("50 000 " + game.getString("coinOneStr"), shopItem, panel, 1);

        // label1 is the slot's price board, so the purchase click lands on it. i selects the
        // slotGroups entry that receives the price texts.
        addPurchaseAction(i, label1, "com.gold.runner.50000");
    }

    private void buildRemoveAdsOffer(ShopItem shopItem, int i, Image panel, Image label1) {
        // The image is square at half the slot width, which is 129.4 for a 258.7 wide slot.
        float x = panel.getWidth() * .5f;

        Actor removeAdsItem = new Image(new TextureRegion(game.getTexture("shopWindow"), 587, 1549, 222, 237));
        removeAdsItem.setSize(x, 1.f * x);
        removeAdsItem.setPosition(panel.getX(1), panel.getY(1), 1);
        shopItem.content.addActor(removeAdsItem);

        addPriceLabel(game.getString("removeAdsStr"), shopItem, panel, 1);

        addPurchaseAction(i, label1, "com.ads.runner.disable.simple");
    }

    private void buildAdsBundleOffer(ShopItem shopItem, int i, Image panel, Image label1) {
        float x = panel.getWidth() * .5f;

        Actor packTex = new Image(new TextureRegion(game.getTexture("shopWindow"), 587, 1549, 222, 237));
        packTex.setSize(x, 1.f * x);
        packTex.setPosition(panel.getX(1), panel.getY(1), 1);
        shopItem.content.addActor(packTex);

        Actor heartTex = new Image(new TextureRegion(game.getTexture("shopWindow"), 93, 1422, 97, 92));

        // In a 258.7 wide slot both hearts are 103.5 x 102.2, placed 41.4 in from the pack image's
        // getX(8) and getX(16).
        float z = .8f * x;
        float h = x * .79f;
        heartTex.setSize(z, h);
        heartTex.setPosition(packTex.getX(8) + panel.getWidth() * .16f, packTex.getY(2), 20);
        shopItem.content.addActor(heartTex);

        heartTex = new Image(new TextureRegion(game.getTexture("shopWindow"), 0, 1422, 92, 92));
        heartTex.setSize(z, h);
        heartTex.setPosition(packTex.getX(16) - panel.getWidth() * .16f, packTex.getY(2), 12);
        shopItem.content.addActor(heartTex);

        addPriceLabel(game.getString("removeAdsStr"), shopItem, panel, 0);
        // Language 0 shrinks only the lives row, to .35; every other row and language uses the
        // default .4.
        if (game.getLanguageId() == 0)
            addPriceLabelScaled(game.getString("unlimitLivesStr"), shopItem, panel, 1, 0.35f);
        else
            addPriceLabel(game.getString("unlimitLivesStr"), shopItem, panel, 1);

        addPriceLabel(game.getString("premiumStr"), shopItem, panel, 2);

        addPurchaseAction(i, label1, "com.ads.runner.disable");
    }

    /**
     * Special pack: bundle contents with a "-70%" badge and four text rows. Its price is shown
     * against the struck-through sum from priceText.
     */
    private void buildSpecialPackOffer(ShopItem shopItem, int i, Image panel, Image packTex) {
        // In a 258.7 wide slot, x is 77.6 and d is 194.0. The base image is therefore 194.0 x
        // 155.2, with a 77.6 x 85.4 item anchored at its getY(2).
        float x = panel.getWidth() * .3f, z, h, d;

        d = panel.getWidth() * .75f;

        Actor origPack = new Image(new TextureRegion(game.getTexture("shopWindow"), 823, 1309, 200, 190));
        origPack.setSize(d, d * .8f);
        origPack.setPosition(panel.getX(1), panel.getY(1), 1);
        shopItem.content.addActor(origPack);

        Actor item = new Image(new TextureRegion(game.getTexture("shopWindow"), 587, 1549, 222, 237));
        item.setSize(x, 1.1f * x);
        item.setPosition(origPack.getX(1), origPack.getY(2), 4);
        shopItem.content.addActor(item);

        Actor heartTex = new Image(new TextureRegion(game.getTexture("shopWindow"), 93, 1422, 97, 92));

        z = .8f * x;
        h = .79f * x;
        heartTex.setSize(z, h);
        heartTex.setPosition(origPack.getX(8) + panel.getWidth() * .17f, origPack.getY(2), 16);
        shopItem.content.addActor(heartTex);

        heartTex = new Image(new TextureRegion(game.getTexture("shopWindow"), 0, 1422, 92, 92));
        heartTex.setSize(z, h);
        heartTex.setPosition(origPack.getX(16) - panel.getWidth() * .17f, origPack.getY(2), 12);
        shopItem.content.addActor(heartTex);

        Actor discountIcon = new Image(new TextureRegion(game.getTexture("shopWindow"), 2, 1516, 116, 116));
        discountIcon.setSize(x, x);
        float left = panel.getX(8);
        float offset = x * .3f;
        // The badge is offset 23.3, three tenths of x, from the slot's getX(8) and getY(2). The
        // -70% text is rotated 30 degrees over it.
        discountIcon.setPosition(left + offset, panel.getY(2) - offset, 1);
        shopItem.content.addActor(discountIcon);

        ActorLabel priceLabel = new ActorLabel(GameState.railwayFont, "-70%");
        priceLabel.setScale(.42f);
        priceLabel.setRotation(30);
        priceLabel.setPosition(discountIcon.getX(1), discountIcon.getY(1), 1);
        priceLabel.setTouchable(Touchable.disabled);
        shopItem.content.addActor(priceLabel);

        addPriceLabel(game.getString("removeAdsStr"), shopItem, panel, 0);
        if (game.getLanguageId() == 0)
            addPriceLabelScaled(game.getString("unlimitLivesStr"), shopItem, panel, 1, 0.35f);
        else
            addPriceLabel(game.getString("unlimitLivesStr"), shopItem, panel, 1);

        addPriceLabel(game.getString("premiumStr"), shopItem, panel, 2);

        // Four rows, 0 to 3, are used here, against three in the ads bundle.
        addPriceLabel("100 000 " + game.getString("coinOneStr"), shopItem, panel, 3);

        // packTex is the price board that buildOfferSlot passes in, so the special pack's purchase
        // click lands on that board like every other slot's.
        addPurchaseAction(i, packTex, "com.runner.specialpack");
    }

    /**
     * Button with video icon; the caption follows the icon at a 6 unit offset.
     */
    private void addVideoButton(ShopItem section, String text, float y, ClickListener listener) {
        // createActionButton must run first, because it creates section.actionGroup, which
        // addVideoIcon and addActionLabel add to.
        Actor icon = addVideoIcon(section, createActionButton(section, y, listener));
        addActionLabel(section, text, .53f, icon.getX(16) + 6, icon.getY(1), 8);
    }

    /**
     * Builds one ball cell. The cell matching the selected ball becomes the section's selection
     * and shows its preview during layout.
     */
    private Image createBallCell(final ShopItem section, float x, float y, float scale, int anchorOK, TextureRegion icon, int amount, boolean used, final int i) {
        // A used cell starts with the selected background; all others start plain.
        TextureRegion area = used ? selectedCellRegion : cellRegion;
        final Image cell = new Image(area);
        int shownAmount = 0;

        if (used) {
            // The game's current ball becomes this section's selection during layout.
            // isBallUnlocked treats it as unlocked, so its preview gets no button.
            section.selectedCell = cell;
            section.selectedId = i;
            showBall(section, cell, i, 0);
        }

        cell.setSize(scale, scale);
        cell.setPosition(x, y, anchorOK);
        // A tap always goes through selectBall with selectByData true, so an owned ball becomes
        // the game's choice.
        cell.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                selectBall(section, cell, i, true);
            }
        });
        section.content.addActor(cell);

        Actor iconImage = new Image(icon);
        float iconSize = 0.8f * scale;
        iconImage.setSize(iconSize, iconSize);
        iconImage.setPosition(cell.getX(1), cell.getY(1), 1);
        iconImage.setTouchable(Touchable.disabled);
        section.content.addActor(iconImage);

        // Balls that need no manual unlock are granted right away.
        if (!game.getSkinVideoForStars && amount > 0 && amount <= game.totalStars && amount > 1) {
            game.resetMaskStars(i);
            amount = 0;
        }
        // Without video support, cost 1 balls are unlocked outright. Like the unlock above, this
        // changes game state on every build, not only on click.
        if (!game.getSkinVideo && amount == 1) {
            game.resetMaskStars(i);
            amount = 0;
        }
        // With premium owned, every premium-range ball is unlocked here and gets no frame.
        if (game.unlockedAll && i >= game.blockOneSize + game.blockTwoSize)
            game.resetMaskStars(i);
        else shownAmount = amount;
        // The frame marks balls still priced. Beyond it, only a price above rating adds more: a
        // number badge for prices 2 to 299, or a lock from 300 up. Cost 1 gets the frame alone.
        if (shownAmount > 0) {
            Actor frame = new Image(new TextureRegion(game.getTexture("shopWindow"), 861, 512, 163, 163));
            float frameSize = .88f * scale;
            frame.setSize(frameSize, frameSize);
            frame.setPosition(cell.getX(1), cell.getY(1), 1);
            frame.setTouchable(Touchable.disabled);
            section.content.addActor(frame);
            // With 100 stars, cost 150 gets the frame plus a badge showing 150, cost 400 gets the
            // frame plus a lock, and cost 80 gets the frame only.
            if (shownAmount > game.totalStars) {
                if (shownAmount < 300 && shownAmount > 1) {
                    Actor badge = new Image(new TextureRegion(game.getTexture("gameOverMaket"), 561, 268, 180, 173));
                    float badgeSize = scale * .6f;
                    badge.setSize(badgeSize, badgeSize);
                    badge.setPosition(cell.getX(1), cell.getY(1), 1);
                    badge.setTouchable(Touchable.disabled);

                    ActorLabel amountLabel = new ActorLabel(GameState.railwayFont, "" + shownAmount);
                    amountLabel.setScale(.45f);
                    amountLabel.setPosition(cell.getX(1), cell.getY(1), 1);
                    amountLabel.setColor(0, 0, 0, .9f);
                    amountLabel.setTouchable(Touchable.disabled);

                    section.content.addActor(badge);
                    section.content.addActor(amountLabel);
                } else if (shownAmount != 1) {
                    Actor lock = new Image(new TextureRegion(game.getTexture("shopWindow"), 474, 497, 75, 92));
                    lock.setSize(.4f * scale, scale * 0.5f);
                    lock.setPosition(cell.getX(1), cell.getY(1), 1);
                    lock.setTouchable(Touchable.disabled);
                    section.content.addActor(lock);
                }
            }
        }

        // The marker is added after every overlay, so it comes last among this cell's actors in
        // content.
        if (used) {
            createBallMarker(section, cell);
        }

        return cell;
    }

    /**
     * Cells are laid out six per row, each row 1.15 d lower, while the atlas is read eight 128 px
     * frames per row. For example, i = 10 takes the atlas frame at (256, 128) and lands in the
     * second screen row, fifth column.
     */
    private void fillBalls(Image window, ShopItem section, int startID, int count, String pack) {
        // For the shop background d is 125.1, so cells are 137.6 apart and rows are 143.9 apart.
        float d = window.getHeight() * .22f;
        Texture tex = game.getTexture(pack);

        final int ID = game.getBallSkinId();
        // The first cell is anchored at 10, 5% of the window width in from getX(8) and 10% of its
        // height down from getY(2). Its atlas frame is at (0, 0).
        Image btn = createBallCell(section, window.getX(8) + window.getWidth() * .05f, window.getY(2) - window.getHeight() * .1f, d, 10, new TextureRegion(tex, 0, 0, 128, 128), game.getMaskStars(startID), startID == ID, startID);
        // Later cells use anchor 8 at the first cell's getX(8) and getY(1), so every row lines up
        // with it.
        float y = btn.getY(1);
        float xa = btn.getX(8);
        float space = d * 1.1f;
        float x = xa + space;
        int j = 1;
        int row, k;

        // The first cell is built before the loop, so a count of 0 or 1 still yields one cell, for
        // startID.
        for (int i = 1; i < count; i++) {
            row = i / 8;
            k = startID + i;
            createBallCell(section, x, y, d, 8, new TextureRegion(tex, (i - row * 8) * 128, row * 128, 128, 128), game.getMaskStars(k), k == ID, k);

            // j counts cells in the current row. It starts at 1 for the first cell and wraps after
            // six.
            if (++j > 5) {
                y -= 1.15f * d;
                x = btn.getX(8);
                j = 0;
            } else x += space;
        }
        // If no cell matched the selected ball, the first cell is highlighted without changing the
        // game's selection.
        if (section.selectedCell == null)
            selectBall(section, btn, startID, false);
    }

    private void addGoldButton(ShopItem section, String text, float y, ClickListener listener) {
        Actor button = createActionButton(section, y, listener);
        // The gold icon is square at 40% of the button height, which is 42.1 for a 105.2 high
        // button. The text ends 6 units before the icon's getX(8).
        float w = button.getHeight() * .4f;
        float iconY = button.getY(1) + button.getHeight() * .05f;

        Actor goldIcon = new Image(GameState.assets.getTexture("goldicon"));
        goldIcon.setSize(w, w);
        goldIcon.setPosition(button.getX(16) - button.getWidth() * .22f, iconY, 16);
        goldIcon.setTouchable(Touchable.disabled);
        section.actionGroup.addActor(goldIcon);

        addActionLabel(section, text, .65f, goldIcon.getX(8) - 6, goldIcon.getY(1) + 5, 16);
    }

    /**
     * Style cell. Any amount above 0 draws frame and lock, with no price badge. The preview shows
     * the selected ball with style 0.
     */
    private Image createStyleCell(final ShopItem section, float x, float y, float scale, int anchorOK, TextureRegion tex, int amount, boolean used, final int i) {
        TextureRegion area = used ? selectedCellRegion : cellRegion;
        final Image cell = new Image(area);

        if (used) {
            showBall(section, cell, game.getBallSkinId(), 0);
            // Unlike ball cells, selectedId stays -1 here, so reopening the style tab never takes
            // createItem's selectedId restore.
            section.selectedCell = cell;
        }

        cell.setSize(scale, scale);
        cell.setPosition(x, y, anchorOK);
        cell.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // A tap runs selectStyle before updateStyleActions, so the action button is built
                // from the costs and style choice as selectStyle left them.
                selectStyle(section, cell, i, true);
                updateStyleActions(section, cell, i);
            }
        });
        section.content.addActor(cell);

        // tex is null only for style 0, which then gets an empty cell.
        if (tex != null) {
            Actor overlay = new Image(tex);
            float iconSize = 0.8f * scale;
            overlay.setSize(iconSize, iconSize);
            overlay.setPosition(cell.getX(1), cell.getY(1), 1);
            overlay.setTouchable(Touchable.disabled);
            section.content.addActor(overlay);
        }

        // Any price above 0 gets the frame and the lock together, whatever gold the player has.
        if (amount > 0) {
            Actor overlay = new Image(new TextureRegion(game.getTexture("shopWindow"), 861, 512, 163, 163));
            float frameSize = .88f * scale;
            overlay.setSize(frameSize, frameSize);
            overlay.setPosition(cell.getX(1), cell.getY(1), 1);
            overlay.setTouchable(Touchable.disabled);
            section.content.addActor(overlay);

            overlay = new Image(new TextureRegion(game.getTexture("shopWindow"), 474, 497, 75, 92));
            overlay.setSize(.4f * scale, scale * 0.5f);
            overlay.setPosition(cell.getX(1), cell.getY(1), 1);
            overlay.setTouchable(Touchable.disabled);
            section.content.addActor(overlay);
        }

        // During layout, only the game's current style gets the marker and an action group.
        if (used) {
            createStyleMarker(section, cell);
            updateStyleActions(section, cell, i);
        }

        return cell;
    }

    /**
     * Style 0 has no icon and is built as free. Each other style texture is queued and loaded
     * synchronously before getTexture reads it.
     */
    private void fillStyleSection(final Image window, final ShopItem section, int count) {
        float d = window.getHeight() * .22f;

        final int ID = game.getStyleId();
        float x = window.getX(8);
        // Style 0 is built with no texture and amount 0, so it never shows a frame or lock,
        // whatever styleGoldCosts[0] holds.
        Actor btn = createStyleCell(section, window.getWidth() * .05f + x, window.getY(2) - window.getHeight() * .1f, d, 10, null, 0, ID == 0, 0);
        float y = btn.getY(1);
        float space = d * 1.1f;
        x = btn.getX(8) + space;

        int j = 1;

        for (int i = 1; i < count; i++) {
            GameState.assets.loadOrQueue("balls/style_" + i + ".png", "style_" + i);

            GameState.assets.flush();

            // Cells follow the same grid as fillBalls, six per row, so eight styles give one row
            // of six and one row of two.
            createStyleCell(section, x, y, d, 8, new TextureRegion(game.getTexture("style_" + i)), game.styleGoldCosts[i], i == ID, i);

            if (++j > 5) {
                y -= 1.15f * d;
                x = btn.getX(8);
                j = 0;
            } else x += space;
        }
    }

    /**
     * Deducts gold without checking. updateStyleActions offers this button only when styleCosts[i]
     * <= gold.
     */
    private void addBuyStyleButton(final ShopItem section, final Image cell, final int i) {
        float y = section.panel.getY(4) + section.panel.getHeight() * .14f;
        addGoldButton(section, "" + game.styleGoldCosts[i], y, new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // The order matters. Gold is charged and saved, claimStyleGold runs, and only then
                // does selectStyle run, which makes i the game's style only if styleGoldCosts[i]
                // is 0 by that point.
                game.gold -= game.styleGoldCosts[i];
                game.saveGold();
                game.claimStyleGold(i);
                selectStyle(section, cell, i, true);
                // The rebuild replaces the style content so frames, locks and the marker reflect
                // the new costs. showBall then puts a fresh preview into that new content with
                // style 0.
                rebuildStyleSection(styleItem);
                notifyChanged();
                int ballID = game.getBallSkinId();
                showBall(section, section.selectedCell, ballID, 0);
                game.logEvent("runnerball2", "take_style", "take_style");
                game.logEvent("runnerball2", "take_style_" + i, "take_style_" + i);
            }
        });
    }

    private void addTryStyleButton(ShopItem section, Image cell, int i) {
        // It sits at the same height as the ball try button, .18 of the panel height past its
        // getY(4).
        addVideoButton(section, game.getString("tryStr"), section.panel.getY(4) + section.panel.getHeight() * .18f, new StyleTryListener(this, i, section, cell));
    }

    /**
     * Icon and label are stored in section so that clearRating and buildStyleActionGroup() can
     * reach them.
     */
    private void showRating(ShopItem section, int id, String text) {
        // In the gold tab, previewSize 242.8 gives h 85.0 and a 34.0 square icon, set h/2 (42.5)
        // past previewPos.x.
        float h = section.previewSize * .35f;
        Image icon = section.ratingIcon = new Image(GameState.assets.getTexture("ratingicon"));
        float iconSize = .4f * h;
        icon.setSize(iconSize, iconSize);
        section.ratingIcon.setPosition(section.previewPos.x + h * .5f, section.panel.getY(4) + section.panel.getHeight() * .28f, 1);
        section.content.addActor(section.ratingIcon);

        (section.ratingLabel = new ActorLabel(GameState.arialBlackFont, text)).setScale(.6f);
        // The label is anchored at 16, 8 units short of the icon's getX(8), so the bonus text ends
        // just before the icon.
        section.ratingLabel.setPosition(section.ratingIcon.getX(8) - 8, section.ratingIcon.getY(1), 16);
        section.content.addActor(section.ratingLabel);
    }

    private boolean isStyleUnlocked(int id) {
        // The current style counts as unlocked even when its price is above 0.
        return game.getStyleId() == id || game.styleGoldCosts[id] == 0;
    }

    /**
     * ratingLabel is always assigned together with ratingIcon, so only the icon is checked.
     * ratingLabel keeps its reference.
     */
    private void clearRating(ShopItem section) {
        if (section.ratingIcon != null) {
            // The icon is detached and hidden, but the label is only hidden and stays in content.
            // A later showRating adds a new label beside it.
            section.ratingIcon.remove();
            section.ratingIcon.setVisible(false);
            section.ratingLabel.setVisible(false);
            section.ratingIcon = null;
        }
    }

    /**
     * buildStyleActionGroup() builds an action group first. clearPriceLabel then calls remove() on it,
     * and a buy or try button is built in its place.
     */
    private void updateStyleActions(ShopItem section, Image cell, int i) {
        buildStyleActionGroup(section, cell, i);
        if (isStyleUnlocked(i)) {
            clearPriceLabel(section);
            clearRating(section);
        } else {
            clearPriceLabel(section);
            clearRating(section);
            // Affordable includes equality: cost 500 with 500 gold gets the rating bonus and the
            // buy button, while cost 501 gets the try button.
            if (game.styleGoldCosts[i] <= game.gold) {
                showRating(section, i, "+" + game.styleGoldBonus);
                addBuyStyleButton(section, cell, i);
            } else
                addTryStyleButton(section, cell, i);
        }
    }

    /**
     * One offer slot: w = .7 h, slots 1.2 w apart. With panel.getHeight() = 500: h = 325, w = 227.5, slots
     * 273 apart. Slot 0 is the special pack, 1 the ads bundle, 2 gold, 3 remove ads.
     */
    void buildOfferSlot(final ShopItem shopItem, final int i) {
        // For the 568.7 high background, h is 369.6 and w is 258.7. Slots therefore start 58.9 in
        // and sit 310.5 apart.
        final float h = shopItem.panel.getHeight() * .65f;
        float w = .7f * h;
        float x = shopItem.panel.getX(8) + shopItem.panel.getWidth() * .045f + i * (1.2f * w);

        final Image panel = new Image(new TextureRegion(game.getTexture("shopWindow"), 840, 1026, 184, 280));
        panel.setSize(w, h);
        panel.setPosition(x, shopItem.panel.getY(2) - shopItem.panel.getWidth() * .035f, 10);
        shopItem.content.addActor(panel);

        // w is cut to 90% for the price board, which is 232.9 x 92.4 in such a slot.
        w = w * .9f;

        slotGroups[i] = new Group();

        Image label = new Image(new TextureRegion(game.getTexture("shopWindow"), 0, 1301, 283, 112));
        label.setSize(w, w / 2.52f);
        label.setPosition(panel.getX(1), shopItem.panel.getY(4) + shopItem.panel.getHeight() * .15f, 1);

        // The label and all purchase texts go into slotGroups[i], so updateOfferSlots can act on
        // them per slot.
        slotGroups[i].addActor(label);
        shopItem.content.addActor(slotGroups[i]);

        Actor lightRay = new Image(new TextureRegion(game.getTexture("shopWindow"), 230, 1422, 331, 331));
        lightRay.setSize(panel.getWidth(), panel.getWidth());
        lightRay.setOrigin(1);
        lightRay.setPosition(panel.getX(1), panel.getY(1), 1);
        lightRay.setColor(1f, 1f, 1f, .5f);

        // The ray turns 30 degrees each second with no end. It is added after the slot's group, so
        // it comes later in content than the price board.
        lightRay.addAction(Actions.forever(Actions.rotateBy(-30, 1f)));

        shopItem.content.addActor(lightRay);

        switch (i) {
            case 0:
                buildSpecialPackOffer(shopItem, i, panel, label);
                break;
            case 1:
                buildAdsBundleOffer(shopItem, i, panel, label);
                break;
            case 2:
                buildGoldOffer(shopItem, i, panel, label);
                break;
            case 3:
                buildRemoveAdsOffer(shopItem, i, panel, label);
                break;
        }
    }

    /**
     * Needs slotGroups, which exists only after buildPackSection ran with billing. Premium owners:
     * remove() on slots 0, 1 and 3, leaving the gold offer. Others: remove() on slot 3 unless
     * simpleAdsOfferEnabled.
     */
    public void updateOfferSlots() {
        // When unlockedAll is false, slot 3 is removed only if adsEnabled is false, and the other
        // slots always stay.
        if (game.unlockedAll) {
            slotGroups[0].remove();
            slotGroups[1].remove();
            slotGroups[3].remove();
        } else if (!game.adsEnabled)
            slotGroups[3].remove();
    }

    /**
     * ballMarker tracks the one current ball marker; the previous one gets setVisible(false).
     * section.marker is set before moveBallMarker, so that call does not come back here.
     */
    void createBallMarker(ShopItem section, Image cell) {
        Actor previous = ballMarker;
        if (previous != null)
            previous.setVisible(false);
        (section.marker = new Image(new TextureRegion(game.getTexture("shopWindow"), 372, 583, 89, 60))).setSize(cell.getWidth() * .4f, cell.getWidth() * .3f);
        // The marker size comes from the cell width, which is 50.0 x 37.5 for a 125.1 cell.
        // moveBallMarker then places it and makes it visible.
        moveBallMarker(section, cell);
        section.marker.setTouchable(Touchable.disabled);
        section.content.addActor(section.marker);
        ballMarker = section.marker;
    }

    void createStyleMarker(ShopItem section, Image cell) {
        // The same steps as createBallMarker, tracked through styleMarker instead, so ball and
        // style markers never hide each other.
        Actor previous = styleMarker;
        if (previous != null)
            previous.setVisible(false);
        (section.marker = new Image(new TextureRegion(game.getTexture("shopWindow"), 372, 583, 89, 60))).setSize(cell.getWidth() * .4f, cell.getWidth() * .3f);
        moveStyleMarker(section, cell);
        section.marker.setTouchable(Touchable.disabled);
        section.content.addActor(section.marker);
        styleMarker = section.marker;
    }

    // Builds the take/try button for a style that is neither selected nor free.
    void buildStyleActionGroup(ShopItem section, final Image itemBtn, final int i) {
        if (section.actionGroup != null)
            section.actionGroup.remove();
        int ID = game.getStyleId();
        // affordable is 1 when the cost fits the player's gold and 0 otherwise. It decides the
        // caption, the icon and the label placement below.
        int affordable = 0;
        // An existing rating icon is reused. If affordable: bonus shown, take caption centred on
        // the button, gold icon inside. Otherwise: rating off, video icon and try caption.
        if (ID != i && game.styleGoldCosts[i] != 0) {
            // h matches the one showRating uses, so a reused icon keeps the same size and
            // position.
            float h = section.previewSize * .35f;
            if (section.ratingIcon == null) {
                Image icon = section.ratingIcon = new Image(GameState.assets.getTexture("ratingicon"));
                float iconSize = .4f * h;
                icon.setSize(iconSize, iconSize);
                section.ratingIcon.setPosition(section.previewPos.x + 0.5f * h, section.panel.getY(4) + section.panel.getHeight() * .28f, 1);
                section.content.addActor(section.ratingIcon);

                (section.ratingLabel = new ActorLabel(GameState.arialBlackFont, "")).setScale(.6f);
                section.ratingLabel.setPosition(section.ratingIcon.getX(8) - 8, section.ratingIcon.getY(1), 16);
                section.content.addActor(section.ratingLabel);
            }

            // This value is the button's Y in both branches: .14 of the panel height past getY(4),
            // which is 79.6 for the shop background.
            float x = section.panel.getY(4) + section.panel.getHeight() * .14f;
            String caption;
            if (game.styleGoldCosts[i] <= game.gold) {
                section.ratingIcon.setVisible(true);
                section.ratingLabel.setVisible(true);
                section.ratingLabel.setText("+" + game.styleGoldBonus);
                caption = game.getString("takeStr");
                x = section.panel.getY(4) + section.panel.getHeight() * .14f;
                affordable = 1;
            } else {
                section.ratingIcon.setVisible(false);
                section.ratingLabel.setVisible(false);
                caption = game.getString("tryStr");
            }

            section.actionGroup = new Group();

            TextureRegion tex = new TextureRegion(game.getTexture("shopWindow"), 0, 1301, 283, 112);
            Actor btn = new Image(tex);
            // Here h comes from previewSize, so for the style tab's 294.9 the button is 265.2 x
            // 103.2, unlike the 105.2 high buttons from createActionButton.
            btn.setSize(2.57f * h, h);
            btn.setPosition(section.previewPos.x, x, 1);
            section.actionGroup.addActor(btn);

            float iconHeight = btn.getHeight() * .45f;
            float y = btn.getY(1) - btn.getHeight() * .08f;

            Actor priceLabel;
            if (affordable == 0) {
                priceLabel = new Image(new TextureRegion(game.getTexture("shopWindow"), 371, 497, 100, 84));
                priceLabel.setSize(1.2f * iconHeight, iconHeight);
                priceLabel.setPosition(btn.getX(8) + btn.getWidth() * .06f, btn.getY(1) + btn.getHeight() * .05f, 8);
                priceLabel.setTouchable(Touchable.disabled);
                section.actionGroup.addActor(priceLabel);
                // Without enough gold, the gold icon and price move to 30% of the button height
                // past its getY(2), which is 31.0 for a 103.2 high button.
                y = btn.getY(2) + btn.getHeight() * .3f;
            } else priceLabel = null;

            Actor goldIcon = new Image(GameState.assets.getTexture("goldicon"));
            float goldSize = iconHeight * .7f;
            goldIcon.setSize(goldSize, goldSize);
            goldIcon.setPosition(btn.getX(16) - btn.getWidth() * .25f, y, 16);
            goldIcon.setTouchable(Touchable.disabled);
            // In the affordable case the gold icon stands in as priceLabel. The caption is then
            // placed on the button and does not read it.
            if (affordable != 0)
                priceLabel = goldIcon;
            section.actionGroup.addActor(goldIcon);

            // The cost text ends 6 units before the gold icon's getX(8) in both cases.
            ActorLabel valueLabel = new ActorLabel(GameState.arialBlackFont, "" + game.styleGoldCosts[i]);
            float captionGap = 6;
            valueLabel.setPosition(goldIcon.getX(8) - 6, goldIcon.getY(1), 16);
            valueLabel.setTouchable(Touchable.disabled);
            valueLabel.setScale(.6f);
            section.actionGroup.addActor(valueLabel);

            ActorLabel takeLabel = new ActorLabel(GameState.arialBlackFont, caption);
            // Language 0 with the try caption uses scale .52 and gap 6. Every other case uses .53
            // and 10.
            if (game.getLanguageId() == 0) {
                if (affordable == 0)
                    takeLabel.setScale(.52f);
                else {
                    takeLabel.setScale(.53f);
                    captionGap = 10;
                }
            } else {
                takeLabel.setScale(.53f);
                captionGap = 10;
            }

            if (affordable != 0)
                takeLabel.setPosition(btn.getX(1), btn.getY(1) + btn.getHeight() * .27f, 1);
            else
                takeLabel.setPosition(priceLabel.getX(16) + captionGap, priceLabel.getY(1), 8);

            takeLabel.setTouchable(Touchable.disabled);
            section.actionGroup.addActor(takeLabel);

            section.content.addActor(section.actionGroup);
            // Only btn gets a listener. A tap goes to StyleTakeListener with the style id, the
            // section and the cell.
            btn.addListener(new StyleTakeListener(this, i, section, itemBtn));
            return;
        }

        // For a selected or free style the rating is turned off and no action group remains.
        if (section.ratingIcon != null) {
            section.ratingIcon.setVisible(false);
            section.ratingLabel.setVisible(false);
            section.ratingIcon = null;
        }
        section.actionGroup = null;
    }

    /**
     * Moves the marker to the cell and makes it ballMarker, the single marker with setVisible(true).
     */
    void moveBallMarker(ShopItem section, Image cell) {
        if (section.marker != null) {
            // For a 125.1 cell the marker is offset 25.0 in both X and Y from the cell's getX(1)
            // and getY(1), with anchor 12.
            section.marker.setPosition(cell.getX(1) + 0.2f * cell.getWidth(), cell.getY(1) + 0.2f * cell.getWidth(), 12);
            if (ballMarker != section.marker) {
                if (ballMarker != null)
                    ballMarker.setVisible(false);
                ballMarker = section.marker;
            }
            ballMarker.setVisible(true);

            // Removing and re-adding the marker puts it last among content's actors, after any
            // cells and overlays built since.
            section.marker.remove();
            section.content.addActor(section.marker);
        } else createBallMarker(section, cell);
    }

    void moveStyleMarker(ShopItem section, Image cell) {
        if (section.marker != null) {
            section.marker.setPosition(cell.getX(1) + 0.2f * cell.getWidth(), cell.getY(1) + 0.2f * cell.getWidth(), 12);
            if (styleMarker != section.marker) {
                if (styleMarker != null)
                    styleMarker.setVisible(false);
                styleMarker = section.marker;
            }
            styleMarker.setVisible(true);

            section.marker.remove();
            section.content.addActor(section.marker);
        } else createStyleMarker(section, cell);
    }

    /**
     * Highlight and preview always change. The game selection changes only for owned balls (cost
     * 0) when selectByData, which also ends any ball trial.
     */
    void selectBall(ShopItem section, Image cell, int id, boolean selectByData) {
        // Only the previous selection is reset, so within a section the old and new cells never
        // both keep selectedCellRegion through this path.
        if (section.selectedCell != null)
            section.selectedCell.setDrawable(new TextureRegionDrawable(cellRegion));
        section.selectedCell = cell;
        section.selectedId = id;
        cell.setDrawable(new TextureRegionDrawable(selectedCellRegion));
        showBall(section, cell, id, 0);
        // For example, tapping a ball at cost 1 moves the highlight and preview, but leaves
        // defaultBallSkin, overrideBallSkin and the marker where they were.
        if (game.maskStars[id] == 0 && selectByData) {
            game.defaultBallSkin = id;
            game.overrideBallSkin = -1;
            moveBallMarker(section, cell);
        }
    }

    void selectStyle(final ShopItem shopItem, final Image cell, final int styleID, boolean selectByData) {
        Image prev;
        if ((prev = shopItem.selectedCell) != null)
            prev.setDrawable(new TextureRegionDrawable(cellRegion));
        shopItem.selectedCell = cell;

        cell.setDrawable(new TextureRegionDrawable(selectedCellRegion));

        // The ball id is read before any reload. The preview below shows that ball with styleID,
        // even for a locked style.
        int ballId = game.getBallSkinId();

        // An owned style chosen by data becomes the selected style. Its file is reloaded under
        // "styleActive" with forceReload on across finishLoading, then saved. Style 0 loads no
        // file.
        if (game.styleGoldCosts[styleID] == 0 && selectByData) {
            game.defaultStyle = styleID;
            game.overrideStyle = -1;
            moveStyleMarker(shopItem, cell);
            // deferred is true only for the reload and the flush. For style 0 only the flush runs
            // between the two assignments.
            GameState.assets.deferred = true;
            if (styleID > 0)
                GameState.assets.reload("balls/style_" + game.defaultStyle + ".png", "styleActive");
            GameState.assets.flush();
            GameState.assets.deferred = false;
            game.saveAllSettings();
        } else {
            // Otherwise a style under trial is loaded into "styleActive". The reward callbacks set
            // triedStyle before calling here.
            if (game.overrideStyle > 0) {
                GameState.assets.deferred = true;
                if (styleID > 0)
                    GameState.assets.reload("balls/style_" + game.overrideStyle + ".png", "styleActive");

                GameState.assets.flush();
                GameState.assets.deferred = false;
            }
        }

        // Every path rebuilds the preview, so a priced style still shows on the ball even when it
        // did not become the game's style.
        showBall(shopItem, cell, ballId, styleID);
    }

    /**
     * Crossed-out price: the ads-disable price plus twice the 50000 gold price. With 3 and 1 the
     * sum is 5.0, shown as "5.0" plus the currency. No price data gives "5$".
     */
    String priceText() {
        float sum = game.getPriceValue("com.ads.runner.disable") + 0f + game.getPriceValue("com.gold.runner.50000") * 2f;
        // Any non-positive sum falls back to the fixed text, including a zero price for both skus.
        if (sum <= 0) {
            return "5$";
        }
        // The currency is always taken from the ads-disable sku, even though the gold sku also
        // feeds the sum.
        return sum + game.getPriceCurrency("com.ads.runner.disable");
    }

    /**
     * With no billing or no price for the sku, the slot gets no price text and no click handler.
     */
    void addPurchaseAction(int i, Image label, final @NotNull String sku) {
        if (game.billing == null) return;

        String price = game.getFormattedPrice(sku);

        if (price == null) return;

        // Only the special pack shows a struck-through comparison price. Every other slot shows
        // the justStr caption in the same place, .27 of the board height past its getY(1).
        if (sku.equals("com.runner.specialpack")) {
            ActorLabel oldPriceLabel = new ActorLabel(GameState.railwayFont, priceText());
            oldPriceLabel.setScale(.45f);
            oldPriceLabel.setColor(Color.i);
            oldPriceLabel.setPosition(label.getX(1), label.getY(1) + label.getHeight() * .27f, 1);
            oldPriceLabel.setTouchable(Touchable.disabled);
            slotGroups[i].addActor(oldPriceLabel);

            Actor strikeLine = new Image(new TextureRegion(game.getTexture("shopWindow"), 185, 1780, 128, 5));
            // The strike line is 60% of the board width and 3 units high, placed on the same point
            // as the old price.
            strikeLine.setSize(label.getWidth() * .6f, 3);
            strikeLine.setPosition(label.getX(1), label.getY(1) + label.getHeight() * .27f, 1);
            slotGroups[i].addActor(strikeLine);
        } else {
            ActorLabel justLabel = new ActorLabel(GameState.arialBlackFont, game.getString("justStr"));
            justLabel.setScale(.45f);
            justLabel.setPosition(label.getX(1), label.getY(1) + label.getHeight() * .27f, 1);
            justLabel.setTouchable(Touchable.disabled);
            slotGroups[i].addActor(justLabel);
        }

        ActorLabel priceLabel = new ActorLabel(GameState.arialBlackFont, price);
        priceLabel.setScale(.45f);
        // The real price sits 8% of the board height back from the board's getY(1), on the
        // opposite side from the caption or old price.
        priceLabel.setPosition(label.getX(1), label.getY(1) - label.getHeight() * .08f, 1);
        priceLabel.setTouchable(Touchable.disabled);
        slotGroups[i].addActor(priceLabel);
        // A click only registers a PurchaseListener for this sku. Nothing in the shop changes
        // until onPurchase runs.
        label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                // After a purchase the state is applied, the refresher runs and owned offers are
                // updated.
                game.addPurchaseListener(sku, new GameState.PurchaseListener() {
                    @Override
                    public void onPurchase(x1.i_2 purchase) {
                        game.handlePurchase(purchase);
                        notifyChanged();
                        // updateOfferSlots runs after every purchase, so a purchase that sets
                        // unlockedAll or clears adsEnabled takes its slots off at once.
                        updateOfferSlots();
                    }
                });
            }
        });
    }

    /**
     * The selected ball counts as unlocked even when its cost is not 0.
     */
    boolean isBallUnlocked(int id) {
        return game.getBallSkinId() == id || game.maskStars[id] == 0;
    }

    void clearPriceLabel(ShopItem section) {
        // With no action group this only sets the field to null. Otherwise the group is detached
        // from content first.
        if (section.actionGroup != null)
            section.actionGroup.remove();
        section.actionGroup = null;
    }

    void notifyChanged() {
        refresher.refresh();
    }

    /**
     * Called whenever gold, ownership or selection changes.
     */
    public abstract static class Refresher {
        public abstract void refresh();
    }
}
