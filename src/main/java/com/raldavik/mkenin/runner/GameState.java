/*
 * Holds the game's saved progress, settings and shared resources, and drives the libGDX lifecycle.
 * create reads the "settingsBall" preferences, queues textures, sounds and fonts, and sets up a
 * world fixed at 853 units high. It then reads per-level stars, points and best times from two
 * local binary files before building the scene manager. Each render frame gives the asset loader a
 * slice of work once half a second has passed, updates and draws the scene manager, then snapshots
 * input. Most mutators write their field back to preferences at once. Ads, sign-in, analytics and
 * store calls go through the optional platform bridge and are skipped without it, while billing
 * callbacks reach a static catch-all listener or per-product listeners.
 */
package com.raldavik.mkenin.runner;

import com.badlogic.gdx.ApplicationListener;
import e1.h_2;
import com.badlogic.gdx.Preferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m1.j_2;
import com.badlogic.gdx.graphics.Texture;

import app.promo.AssetLoader;
import app.promo.CrossPromo;
import app.promo.GameInputHandler;
import app.promo.InputState;
import app.promo.SceneManager;
import app.promo.TextLoader;

import x1.f_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * The libGDX backend calls create, resize, render, pause, resume and dispose on this listener. The
 * same instance is passed to SceneManager and CrossPromo, which can read its public fields
 * directly.
 */
public class GameState implements ApplicationListener {
    /**
     * queryPurchases appends each entry to "com.gold.runner." to form a consumable id. The single
     * entry gives the id that handlePurchase credits with 50000 gold.
     */
    public static final String[] goldPackSkus = {"50000"};
    public Outcome status = Outcome.NONE;
    public int selectedSkin = 0;
    /**
     * Long side over short side, so after create it is at least 1; resize only changes it for
     * landscape sizes, where it is above 1.
     */
    public static float aspectRatio = 0.5f;
    public static boolean soundOn = false;
    public static int buildCode=46;
    public int unlockedLevels = 0;
    /**
     * isSecondBlockLevel chooses between these two values, and getRewardAmount subtracts one from
     * either once a mask is marked 1.
     */
    public int rewardLate = 12;
    public int rewardEarly = 6;
    public boolean firstRun=true;
    public int crossPromoStart=1;
    public boolean ballsEnabled=true;
    public static boolean isHuawei=false;
    public boolean paused=false;
    /**
     * Restored from "lastTimeRefreshGift" in loadSettings and written back only by saveGiftTime.
     */
    public long lastGiftTime;
    public boolean freeHeartDiv=true;
    public boolean freeDoubleReward=true;
    public boolean testMode=false;
    public int maxFails =3;
    public int unlockStep=1;
    /**
     * Wall-clock milliseconds of the last interstitial. showFullscreenAd refuses another until
     * minSecondsToFullscreen seconds have passed, and reward ads reset it while
     * pauseFullscreenWithReward is set. It is not persisted, so it starts at 0 on each launch and
     * loadSettings or writeOptions back-date it.
     */
    long lastFullscreenTime;
    public boolean firstRunToLevelZero = true;
    public boolean firstShowSkins=true;
    public boolean skipFullscreenFirstLevels = true;
    public boolean skipFullscreenOnGameOver = false;
    public boolean skipSecondFullscreen = false;
    public boolean showBannerInGame=true;
    public boolean pauseFullscreenWithReward=true;
    /**
     * loadSettings replaces this with the stored value, or 60 when none is stored, and the
     * back-dating formulas multiply it by 1000 as seconds.
     */
    public int pauseFullscreenDelay = 60000;
    public boolean firstShowMasks = true;
    public int fullscreenSkipWins=3;
    public int fullscreenAfterDeath=-1;
    public int fullscreenDelay=2;
    public int minSecondsToFullscreen=90;
    public boolean showFullscreenOnShopQuit=true;
    public boolean showFullscreenWithSkin=false;
    public boolean newFullscreenTypeShow=true;
    public boolean newFullscreenOnSkinTake=true;
    public boolean useNewMenu=true;
    public boolean livesEnabled=true;
    public int magnetsToAdd=2;
    /**
     * Saved as "useMagnete". In this class it changes only through loadSettings, addMagnets and
     * useMagnet, each of which except loading calls saveMagnets.
     */
    private int magnetCount=0;
    /**
     * World width in view units: 853 times aspectRatio, because the height is fixed at 853. It is
     * -1 until create runs, and resize only ever makes it larger.
     */
    public static float viewWidth=-1;
    public static float viewCenterX;
    public static float viewCenterY;
    public int ballsCount=1;
    public int pointsBonus=0;
    /**
     * Twelve hours in milliseconds: 1000*60*60*12 = 43,200,000.
     */
    public long giftInterval=1000*60*60*12;
    public boolean loggedIn=false;
    /**
     * The 34 entries serve as star thresholds for getCurrentMaskIndex and also as per-mask state.
     * loadMaskStars accepts only stored values of 0 or 1 and awards points for each 0, and
     * getRewardAmount treats 0, 1 and larger values differently.
     */
    public int[] maskStars=new int[]{0,6,12,20,28,35,43,50,59,67,78,89,100,115,
            1000,1000,1000,1000,1000,1000,1000,1000,1000,1000,
            1000,1000,1000,1000,1000,1000,1000,1000,1000,1000};
    /**
     * Together with blockTwoSize this sets the late-block boundary: levels from 14+12 = 26 upward
     * count as second-block levels.
     */
    public int blockOneSize=14;
    public int blockTwoSize=12;
    public int maxGoldPacks=8;
    /**
     * Gold price per style index. A cost of 0 or less marks that style's gold as claimed; it is
     * set by claimStyleGold or restored by loadStyleGolds and is worth styleGoldBonus points from
     * index 1 upward.
     */
    public int[] styleGoldCosts=new int[]{0,1500,1500,2000,3000,3000,1500,1000};
    public int styleGoldBonus=500;
    public int randomSkinPrice=1000; //gold price of a random gold skin in the shop
    public boolean readyForTutorial=true; //the shop opens on its skins tab once a new skin can be taken
    public boolean getSkinVideo=true;
    public boolean getSkinVideoForStars = true;
    public boolean dontLogin=false;
    public boolean adPending=false;
    TextLoader localizer; //language loader
    GameInputHandler inputHandler;
    /**
     * Per-product listeners keyed by product id. Every BillingListener keeps a reference to this
     * same map, so ids added later through addPurchaseListener still reach BillingListener.f.
     */
    Map<String,PurchaseListener> purchaseListeners=new HashMap<String,PurchaseListener>();
    /**
     * Static catch-all for batched purchase updates, shared by every GameState and
     * BillingListener. It is overwritten whenever a BillingListener is constructed, even with
     * null.
     */
    public static PurchaseListener purchaseListener;
    public String pendingUrl=null;
    public boolean showEndGameMessage=false;
    public boolean musicOn=false;
    private int levelType = 0;
    public boolean rateShowed=false;
    public boolean adsEnabled = true;
    public boolean unlockedAll=false;
    public int messagesShown=0;
    public int maxWinLevel=-1;
    public int screenActive=0;
    /**
     * True only when a bridge was passed to the constructor and loading music in create did not
     * throw. Every music method checks it first.
     */
    boolean hasBridge=false;
    /**
     * updateLifeTimer caps this at 5, and loadSettings raises a stored 0 to 1 while livesEnabled
     * is set.
     */
    public int lives = 5;
    public int totalStars=0;



    public int gold=0;
    public int daysPlayed=0;
    public int lastDayClaimed=-1; //day index of the last claimed daily reward
    public int lastDayConnected=-1; //last day connected
    /**
     * Day of year (1 to 366) from the device calendar at load. loadSettings compares it with
     * lastDayConnected to detect a new day; the comparison is by inequality, so the year-end wrap
     * also counts.
     */
    public int todayOfYear=-1;
    public int maxPoints=10000;
    public int adGoldReward=500;
    public int defaultBallSkin =0;
    public int overrideBallSkin =-1;
    public int defaultStyle=0;
    public int overrideStyle=-1;
    /**
     * Milliseconds per regenerated life. The 10 minutes here (600000) is replaced in loadSettings
     * by the stored value, or by 120000 (2 minutes) when none is stored.
     */
    public long lifeRegenTime=1000*60*10;
    /**
     * Start of the current regeneration period in wall-clock milliseconds, with 0 meaning no
     * regeneration is running. It is persisted as "timetolive", so time spent with the app closed
     * still counts.
     */
    public long lifeRefillStart=0;
    public boolean fastMode=true;
    public int totalPoints=0;
    /**
     * Sum of the best times read by loadBallLevelTimes; this class adds to it nowhere else.
     */
    float totalTime=0;
    public static AssetLoader assets;
    /** Regions a level cuts from the loaded textures; kept while the same level restarts. */
    public static final java.util.Map<String, com.badlogic.gdx.graphics.g2d.TextureRegion> levelCache = new java.util.HashMap<>();
    public static BitmapFont arialBlackFont;
    public static BitmapFont railwayFont;
    /**
     * Null until assigned from outside. queryPurchases and the price getters check for null, but
     * addPurchaseListener and setPurchaseListener call it directly and need it set.
     */
    public f_2 billing;
    protected SpriteBatch spriteBatch; //main sprite renderer
    protected j_2 mainCamera; //main world camera
    protected j_2 overlayCamera;
    public CrossPromo menuScreen;
    SceneManager sceneManager;
    Music menuMusic;
    Music gameMusic;
    Viewport viewport;
    int languageId=0;
    public PlatformBridge.RewardListener pendingAdCallback = null;
    /**
     * Accumulates frame time until it passes 0.5 s; from then on render gives every frame to the
     * asset loader instead.
     */
    float loadingTimer=0;
    long lastSecondsLeft=0;
    /**
     * Countdown to the next life as "mm:ss", rebuilt by updateLifeTimer while lives are below 5.
     */
    String timerText="";
    /**
     * Size of the three per-level arrays: 52 with a bridge, 60 without one. The saved files carry
     * their own count.
     */
    public int ballLevelCount=52;
    private byte[] ballStars;
    private int[] ballPoints ;
    private float[] ballTimes;
    /**
     * Null when the constructor got no bridge. Every platform call in this class checks it first.
     */
    PlatformBridge platform;

    /**
     * A null bridge switches to 60 level slots and leaves hasBridge false, which turns every music
     * method into a no-op. The arrays are sized before the bridge is stored, so ballLevelCount is
     * final for the object's life.
     */
    public GameState(PlatformBridge bridge) {

        if (bridge == null) {
            ballLevelCount = 60;
        }
        ballStars = new byte[ballLevelCount];
        ballPoints = new int[ballLevelCount];
        ballTimes = new float[ballLevelCount];

        if (bridge!=null){
            platform=bridge;
            hasBridge=true;
        }

    }






    /**
     * False only for levels 12, 13 and 22. For example, 11 and 14 are regular, while 12 fails the
     * first test and 22 fails the second.
     */
    public static boolean isRegularLevel(int levelNumber){
        return ((levelNumber<12 || levelNumber>13) && (levelNumber!=22)) ;
    }


    /**
     * Every sound helper returns early while soundOn is false, so callers need no mute checks;
     * null sounds are ignored.
     */
    public static void playSound(Sound sound){
        if (!soundOn) return;
        if (sound!=null) sound.play();
    }

    /**
     * Plays the sound once at the given volume, which libGDX takes as 0 to 1, instead of changing
     * a sound that is already playing.
     */
    public static void setSoundVolume(Sound sound,float percent){
        if (!soundOn) return;
        if (sound!=null) sound.play(percent);
    }

    /**
     * Looks the sound up in the static assets, so it needs create to have run loadAssets. While
     * muted it returns before the lookup.
     */
    public static void playSoundByName(String soundName){
        if (!soundOn) return;
        Sound sound=assets.getSound(soundName);
        playSound(sound);
    }

    public static void setSoundVolumeByName(String soundName,float percent){
        if (!soundOn) return;
        Sound sound=assets.getSound(soundName);
        setSoundVolume(sound,percent);
    }


    /**
     * Writes both magnet values under the keys loadSettings reads, and flushes so they survive an
     * abrupt exit.
     */
    private void saveMagnets(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        prefs.putInteger("useMagnete", magnetCount);
        prefs.putInteger("addMagnete", magnetsToAdd);
        prefs.flush();
    }


    /**
     * Only five style ids get a bounce offset, for example 16 gives 0.14 and 18 gives -0.04; every
     * other id gives 0.
     */
    public static float getSkinBounce(int styleId){
        if (styleId==16) return 0.14f;
        if (styleId==18) return -0.04f;
        if (styleId==19) return 0.02f;
        if (styleId==21) return -0.03f;
        if (styleId==24) return 0.12f;
        return 0;
    }



    /**
     * Builds one query with three entitlement offers and one consumable per goldPackSkus entry,
     * then passes it to billing along with a new BillingListener. When billing is null the query
     * is built but never sent.
     */
    public void queryPurchases() {
        x1.g_2 query = new x1.g_2();


        query.addOffer(new x1.d_2().e(x1.e_2.ENTITLEMENT).d("com.ads.runner.disable"));
        query.addOffer(new x1.d_2().e(x1.e_2.ENTITLEMENT).d("com.ads.runner.disable.simple"));
        query.addOffer(new x1.d_2().e(x1.e_2.ENTITLEMENT).d("com.runner.specialpack"));

        for (int i=0;i<goldPackSkus.length;i++)
        {
            query.addOffer(new x1.d_2().e(x1.e_2.CONSUMABLE).d("com.gold.runner."+goldPackSkus[i]));
        }

        // Passing the current static purchaseListener into the constructor writes the same value
        // back, so the catch-all stays as it was.
        if (billing!=null) billing.b(new BillingListener(purchaseListener,purchaseListeners), query,true);
    }


    @Override
    public void create() {
        // Settings must load before assets, because loadAssets picks the ball and style textures
        // from defaultBallSkin and defaultStyle.
        loadSettings();
        loadAssets();

        // Using long side over short side gives portrait and landscape the same ratio. For
        // example, 1080x1920 gives about 1.778, so viewWidth is about 1516.
        if (Gdx.graphics.getWidth()>Gdx.graphics.getHeight()){
            aspectRatio=(float)Gdx.graphics.getWidth()/(float)Gdx.graphics.getHeight();

        }else{
            aspectRatio=(float)Gdx.graphics.getHeight()/(float)Gdx.graphics.getWidth();

        }

        // The world is always 853 units high and its width follows the ratio; 426.5 is half of
        // 853.
        viewWidth=853.0f*aspectRatio;
        viewCenterX=viewWidth/2f;
        viewCenterY=426.5f;

        spriteBatch=new SpriteBatch();
        mainCamera=new j_2();
        overlayCamera=new j_2();
        mainCamera.setToOrtho(false, viewWidth,853f);
        overlayCamera.setToOrtho(false,viewWidth,853f);

        // FitViewport letterboxes so the whole 853-high world stays visible. Its width is cast to
        // a whole number, while the cameras keep the fractional width.
        viewport=new FitViewport((int)viewWidth*1,853f,mainCamera);
        viewport.apply();
        // Music is created only with a bridge. If loading throws, hasBridge is cleared and every
        // later music call does nothing.
        if (hasBridge) {
            try {
                menuMusic=Gdx.audio.newMusic(h_2.e.a("sounds/menuMusic.mp3"));
                menuMusic.setLooping(true);
                menuMusic.setVolume(0.3f);
                gameMusic=Gdx.audio.newMusic(h_2.e.a("sounds/gameMusic.mp3"));
                gameMusic.setLooping(true);
                gameMusic.setVolume(0.3f);

            }catch (Exception ex){
                logError(ex);
                hasBridge=false;
            }
        }
        // Runs after loadSettings, whose mask and style loaders have already added points, so
        // level points add to the same sum. loadTotalPoints then replaces the whole sum with the
        // stored total when that total is positive.
        loadBallLevels();
        loadBallLevelTimes();
        loadTotalPoints();
        // The scene manager is built last, so it sees settings, assets, cameras and level data
        // already in place.
        sceneManager=new SceneManager(this);
        if (platform!=null) platform.setAdsEnabled(adsEnabled);
    }

    @Override
    public void render() {

        // For the first half second only the timer advances. After that each frame gives the
        // loader a budgeted slice of work.
        if (loadingTimer>0.5f)  assets.processWithinBudget();
        else
            loadingTimer+=Gdx.graphics.getDeltaTime();


        sceneManager.update(Gdx.graphics.getDeltaTime());
        sceneManager.render();
        // Taken after update and render, so the snapshot holds the input state this frame ended
        // with.
        InputState.saveSnapshot();

    }



    /**
     * Persists only this flag, so no full settings save is needed.
     */
    public void setRated(){
        rateShowed=true;
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        prefs.putBoolean("rateShowed", rateShowed);
        prefs.flush();
    }


    /**
     * Only landscape sizes are handled; a portrait resize leaves cameras and viewport as they
     * were. viewWidth only grows: after a ratio of 2.0 gives 1706 units, a later 1.5 keeps 1706
     * and the viewport letterboxes it.
     */
    @Override
    public void resize(int width, int height) {
        onBeforeResize();
        if (width>height){
            aspectRatio=(float)width/(float)height;
            if (aspectRatio*853f>viewWidth) {
                viewWidth = 853f * aspectRatio;
                viewCenterX = viewWidth / 2f;
                viewCenterY = 426.5f;
            }
            mainCamera.setToOrtho(false, viewWidth * 1, 853f);
            // Both cameras get the world centre (viewWidth/2, 426.5) after setToOrtho and before
            // update.
            mainCamera.a.set(viewWidth / 2, 426.5f, 0);
            mainCamera.update();

            overlayCamera.setToOrtho(false, viewWidth, 853f);
            overlayCamera.a.set(viewWidth / 2, 426.5f, 0);
            overlayCamera.update();
            // The true flag makes FitViewport recentre its own camera, which is mainCamera.
            viewport.update(width * 1, height * 1, true);
            viewport.apply();
            sceneManager.resize(width, height);
        }


    }



    public void saveGiftTime(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        prefs.putLong("lastTimeRefreshGift", lastGiftTime);
        prefs.flush();
    }

    /**
     * Empty hook called at the start of every resize, portrait ones included, before any size
     * checks.
     */
    public void onBeforeResize() {

    }




    /**
     * Saved at once through saveGold, which also writes adGoldReward. A negative amount subtracts,
     * with no lower bound.
     */
    public void addGold(int goldCount){
        gold+=goldCount;
        saveGold();
    }

    @Override
    public void pause() {
        // sceneManager is null if the backend pauses before create has finished.
        if (sceneManager!=null)  sceneManager.pause();
    }

    @Override
    public void resume() {

    }

    /**
     * The sprite batch is released in its own try, so a failure there still lets assets, music and
     * fonts be freed. Inside the second block, one exception skips the steps after it.
     */
    @Override
    public void dispose() {
        try {
            spriteBatch.dispose();
        }catch (Exception ex){
            logError(ex);
        }
        try {
            assets.disposeAll();
            disposeMusic();
            arialBlackFont.dispose();
            railwayFont.dispose();
        }catch (Exception ex){
            logError(ex);
        }
    }

    /**
     * Adds actions that run alongside each other. When startWithLeft is set, a 12-degree rotation
     * and back; always, a 30-unit move left and back. Each half lasts timer seconds.
     */
    public void addShakeAction(b2.Actor actor,float timer,boolean startWithLeft) {
        if (startWithLeft) {
            SequenceAction seqShake = Actions.sequence();
            seqShake.addAction(Actions.rotateBy(12, timer));
            seqShake.addAction(Actions.rotateBy(-12, timer));
            actor.addAction(Actions.parallel(seqShake));
        }

        SequenceAction seqAgain = Actions.sequence();
        seqAgain.addAction(Actions.moveBy(-30, 0, timer));
        seqAgain.addAction(Actions.moveBy(30, 0, timer));
        actor.addAction(Actions.parallel(seqAgain));
    }

    /**
     * Squashes the Y scale by 0.02 and back twice, taking 4 × timer seconds, with no net change in
     * scale.
     */
    public void addWobbleAction(b2.Actor actor,float timer) {
        SequenceAction seq = Actions.sequence();
        seq.addAction(Actions.scaleBy(0, -0.02f, timer));
        seq.addAction(Actions.scaleBy(0, 0.02f, timer));
        seq.addAction(Actions.scaleBy(0, -0.02f, timer));
        seq.addAction(Actions.scaleBy(0, 0.02f, timer));
        actor.addAction(Actions.parallel(seq));
    }



    /**
     * Where a getter default differs from the field initialiser, a missing key gives the getter
     * default. For example, skipFullscreenFirstLevels becomes false and showFullscreenOnShopQuit
     * false.
     */
    void loadSettings(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");

        // A saved choice wins. Otherwise the platform language string, or "en" without a platform,
        // is mapped by prefix, Latin or Cyrillic: ru to 0, es to 2, de to 3, uk to 4, tr to 5, pt
        // to 6, anything else to 1.
        if (prefs.contains("languageNew"))
        {
            languageId=prefs.getInteger("languageNew",1);
        }
        else {
            String language=getLanguage();
            if (language.startsWith("рус") || language.startsWith("ru"))
                languageId=0;
            else {
                if (language.startsWith("esp") || language.startsWith("es"))
                    languageId=2;
                else {
                    if (language.startsWith("deu") || language.startsWith("de")) languageId = 3; else {
                        if (language.startsWith("uk") || language.startsWith("укр")) languageId = 4; else {
                            if (language.startsWith("tr") || language.startsWith("tur")) languageId = 5;else {
                                if (language.startsWith("pt") || language.startsWith("por")) languageId = 6; else {
                                    languageId=1;
                                }
                            }
                        }
                    }
                }
            }




        }
        soundOn = prefs.getBoolean("sound", true);
        musicOn = prefs.getBoolean("music", true);
        levelType = prefs.getInteger("levelType", 0);
        screenActive=prefs.getInteger("screenctive",0);
        crossPromoStart=prefs.getInteger("showStartCrossPromo",2);
        defaultBallSkin=prefs.getInteger("maskactive",0);
        defaultStyle=prefs.getInteger("styleActive",0);
        maxWinLevel=prefs.getInteger("maxWinLevel",-1);
        pauseFullscreenWithReward=prefs.getBoolean("pauseFullScreenWithReward",true);
        pauseFullscreenDelay=prefs.getInteger("pauseFullScreenStartGame",60);
        showEndGameMessage=prefs.getBoolean("endgamemessage2",false);
        // The key name reads as the opposite of the field, but saveAllSettings writes the same key
        // with the same value, so true means ads are on.
        adsEnabled=prefs.getBoolean("adsDisable",true);
        dontLogin=prefs.getBoolean("dontlogin",false);
        lives=prefs.getInteger("numLives",5);
        lifeRefillStart=prefs.getLong("timetolive",0);
        lastGiftTime=prefs.getLong("lastTimeRefreshGift",0);
        firstRun=prefs.getBoolean("firstRunGame",true);
        firstRunToLevelZero=prefs.getBoolean("firstrunto0level",true);
        firstShowSkins=prefs.getBoolean("firstshowaviableskins",true);
        skipFullscreenFirstLevels=prefs.getBoolean("skipfullscreen0and1",false);
        fullscreenSkipWins=prefs.getInteger("fullscreenskipwin",3);
        fullscreenAfterDeath=prefs.getInteger("fullscreenafterdead",-1);
        fullscreenDelay=prefs.getInteger("delaytofullscreen",2);
        minSecondsToFullscreen=prefs.getInteger("minSecondsTofullscreen",90);
        showFullscreenOnShopQuit=prefs.getBoolean("showFullScreenShopQuit",false);
        showFullscreenWithSkin=prefs.getBoolean("showFullScreenWithSkin",false);
        firstShowMasks = prefs.getBoolean("firstShowMasks", true);
        skipFullscreenOnGameOver=prefs.getBoolean("skipfullscreenifgameover",false);
        skipSecondFullscreen=prefs.getBoolean("skipSecondFullscreen",true);
        showBannerInGame=prefs.getBoolean("showBannerInGame",true);
        newFullscreenTypeShow=prefs.getBoolean("newFullscreenTypeShow",true);
        newFullscreenOnSkinTake=prefs.getBoolean("newFullscreenIfTakeSkin",false);
        useNewMenu=prefs.getBoolean("useNewMenu",true);
        lifeRegenTime=prefs.getLong("needTime",1000*60*2);
        getSkinVideo=prefs.getBoolean("getSkinVideo",true);
        getSkinVideoForStars=prefs.getBoolean("getSkinVideoForStars",true);
        unlockedAll=prefs.getBoolean("unlockedAll",false);
        freeHeartDiv=prefs.getBoolean("freeDivHeart",true);
        freeDoubleReward=prefs.getBoolean("freeRewardX2",true);


        // The localizer is built only after languageId is settled, so its texts follow the saved
        // or detected language.
        localizer = new TextLoader((byte) languageId);



        gold=prefs.getInteger("gold",0);
        adGoldReward=prefs.getInteger("goldsForAds",500);
        daysPlayed=prefs.getInteger("numDaysPlayed",0);
        lastDayConnected=prefs.getInteger("lastDayConnect",-1);
        lastDayClaimed=prefs.getInteger("lastDayClaim",-1);
        magnetCount=prefs.getInteger("useMagnete",0);
        magnetsToAdd =prefs.getInteger("addMagnete",2);

        rateShowed=prefs.getBoolean("rateShowed",false);




        // Floors for stored values: a gap under 30 seconds is reset to 90, and the ad gold reward
        // never starts below 500.
        if (minSecondsToFullscreen<30) minSecondsToFullscreen=90;
        if (adGoldReward<500) adGoldReward=500;

        // On a launch with a new day of year, the day counter advances only if the last claimed
        // day equals it. For example, daysPlayed 3 with lastDayClaimed 3 becomes 4, while
        // lastDayClaimed 2 stays at 3. lastDayConnected is saved unchanged here.
        GregorianCalendar calendar=new GregorianCalendar();
        todayOfYear = calendar.get(GregorianCalendar.DAY_OF_YEAR);
        if (lastDayConnected!=todayOfYear){
            if (lastDayClaimed==daysPlayed) daysPlayed++;
            saveDailyInfo();
        }
        // These add claimed-mask and claimed-style points into totalPoints, so they must run
        // before the level files add theirs in create.
        loadMaskStars();
        loadStyleGolds();

        // Never starts a session with zero lives while lives are enabled.
        if (livesEnabled && lives==0) lives=1;

        // Back-dates the last interstitial so the first one becomes possible pauseFullscreenDelay
        // seconds after launch. With 90 and 60 it is set to now minus 30 s, so showFullscreenAd
        // allows an ad only after another 60 s.
        if (pauseFullscreenDelay>0 && lastFullscreenTime==0) lastFullscreenTime=System.currentTimeMillis()-minSecondsToFullscreen*1000+pauseFullscreenDelay*1000;

    }

    /**
     * Registers every texture, sound and font under a short key. Only the logo and the slider fill
     * are queued before flush; everything else is queued after it.
     */
    void loadAssets() {
        assets=new AssetLoader();

        assets.loadOrQueue("backgrounds/LogoMaket.png","logo");
        assets.loadOrQueue("slider_fill_middle_green.png","slidermiddle");
        assets.flush();
        assets.loadOrQueue("backgrounds/LevelsMaket.png","levelsback");
        assets.loadOrQueue("triangle.png","triangle");
        assets.loadOrQueue("ballText.png","allText");
        assets.loadOrQueue("mainMenuRes/windowMaket.png","stwindow");
        assets.loadOrQueue("mainMenuRes/settingsMaket.png","settingswindow");
        assets.loadOrQueue("mainMenuRes/shopWindow.png","shopWindow");
        // The ball texture comes from the saved skin id and the style texture from the saved
        // style, the latter only for ids above 0 and through reload.
        assets.loadOrQueue("balls/ball_"+defaultBallSkin +".png","ballActive");
        if (defaultStyle>0) assets.reload("balls/style_"+defaultStyle+".png","styleActive");
        assets.loadOrQueue("balls/facePart.png", "facePart");
        assets.loadOrQueue("balls/runnerSpike.png","spike");
        assets.loadOrQueue("balls/ball_26_parts.png", "ball_26_parts");
        assets.loadOrQueue("balls/ball_27_parts.png", "ball_27_parts");
        assets.loadOrQueue("balls/ball_28_parts.png", "ball_28_parts");
        assets.loadOrQueue("balls/ball_29_parts.png", "ball_29_parts");
        assets.loadOrQueue("balls/ball_30_parts.png", "ball_30_parts");
        assets.loadOrQueue("balls/ball_31_parts.png", "ball_31_parts");
        assets.loadOrQueue("balls/ball_32_33_part.png", "ball_32_33_parts");



        assets.loadOrQueue("balls/ballsPresent.png","ballspresent");
        assets.loadOrQueue("balls/ballsPresentStar.png","ballspresentStar");
        assets.loadOrQueue("balls/ballsPresentPremium.png","ballspresentPremium");
        assets.loadOrQueue("balls/faces.png","faces");
        assets.loadOrQueue("balls/faceIdle128.png", "faceIdle");
        assets.loadOrQueue("balls/faceIdle128smileUps.png", "faceIdle128smileUps");

        assets.loadOrQueue("moneta.png","moneta");
        assets.loadOrQueue("jumpAnimation.png","jump");
        assets.loadOrQueue("gift.png","gift");
        assets.loadOrQueue("health2.png","health");
        assets.loadOrQueue("heartDiv.png","heartDiv");
        assets.loadOrQueue("gameliverect.png","gameliverect");
        assets.loadOrQueue("gameOverMaket.png","gameOverMaket");
        assets.loadOrQueue("RectangleBookmark.png","RectangleBookmark");
        assets.loadOrQueue("chest-closed.png","chest-closed");
        assets.loadOrQueue("chest-opened.png","chest-opened");
        assets.loadOrQueue("mainMenuRes/OneLevelMaket.png","OneLevelMaket");
        assets.loadOrQueue("video.png","video");
        assets.loadOrQueue("magnet.png","magnet");
        assets.loadOrQueue("starprogress.png","starprogress");
        assets.loadOrQueue("smoke.png","smoke");
        assets.loadOrQueue("runnerSpikeIcon.png","spikeIcon");
        assets.loadOrQueue("ratingicon.png","ratingicon");
        assets.loadOrQueue("checkpoint.png","checkpoint");
        assets.loadOrQueue("finishflag.png","finishflag");
        assets.loadOrQueue("chest.png","chest");

        assets.loadOrQueue("ribbon.png","ribbon");
        assets.loadOrQueue("arrowButtons.png","arrowButtons");
        assets.loadOrQueue("langflags.png","langflags");
        assets.loadOrQueue("fadeback.png","fadeback");
        assets.loadOrQueue("mainMenuRes/goldpurchase.png","goldpurchase");
        assets.loadOrQueue("backgrounds/foreground_grass.png","foreground_grass");
        assets.loadOrQueue("mainMenuRes/playGamesIcon.png","playGamesIcon");
        assets.loadOrQueue("mainMenuRes/ratingicon.png","ratingicon");
        assets.loadOrQueue("mainMenuRes/gold_coin.png","goldicon");
        assets.loadOrQueue("mainMenuRes/calendar.png","calendar");

        assets.loadOrQueue("backgrounds/mid_ground_1.png","mid_ground_1");
        assets.loadOrQueue("backgrounds/mid_ground_2.png","mid_ground_2");
        assets.loadOrQueue("backgrounds/sun.png","sun");
        assets.loadOrQueue("backgrounds/sky.png","sky");
        // i runs from 1 to 3, giving files cloud_01 to cloud_03 under keys cloud_1 to cloud_3.
        for (int i=1;i<4;i++){
            assets.loadOrQueue("backgrounds/cloud_0"+i+".png","cloud_"+i);
        }
        assets.loadOrQueue("mainMenuRes/darkBall.png","darkBall");
        assets.loadOrQueue("mainMenuRes/basket.png","basket");

        assets.loadOrQueue("newSkinWindow.png","newSkinWindow");
        assets.loadOrQueue("take2liveWindow.png","take2liveWindow");
        assets.loadOrQueue("mainMenuRes/DailyRewardMaket.png","DailyRewardMaket");
        assets.loadOrQueue("guibuttons.png","guibuttons");
        assets.loadOrQueue("panel.png","panel");
        assets.loadOrQueue("bubble.png","bubble");
        assets.loadOrQueue("panelButton.png","panelButton");
        assets.loadOrQueue("buttonPlay.png","buttonPlay");
        assets.loadOrQueue("panelButtonWhite.png","panelButtonWhite");

        assets.loadOrQueue("maps/tile128_Mountains.png","maps/tile128_Mountains.png");
        assets.loadOrQueue("backgrounds/far_mountains.png","far_mountains");
        assets.loadOrQueue("lock.png","lock");
        assets.loadOrQueue("star.png","star");
        assets.loadOrQueue("starIcon.png","starIcon");
        assets.loadOrQueue("masks.png","masks");
        assets.loadOrQueue("pausePlay.png","pausePlay");
        assets.loadOrQueue("sparkle.png","sparkle");

        assets.loadOrQueue("bee.png","bee");
        assets.loadOrQueue("ejik.png","ejik");
        assets.loadOrQueue("spider.png","spider");
        assets.loadOrQueue("destroy.png","destroy");

        assets.loadOrQueue("button.png","button");
        assets.loadOrQueue("levelsButtons.png","levelsButtons");

        assets.loadOrQueue("luckyspin.png","luckyspin");
        assets.loadOrQueue("spinicon.png","spinicon");
        assets.loadOrQueue("mainMenuRes/videoIcon.png","videoIcon");

        // CrossPromo is created after the textures are queued but before the sounds and fonts
        // exist.
        menuScreen=new CrossPromo(this);

        assets.queueSound("sounds/spin.mp3","spin");
        assets.queueSound("sounds/winner.mp3","winner");
        assets.queueSound("sounds/fail.mp3","fail");
        assets.queueSound("sounds/failRound.mp3","failround");
        assets.queueSound("sounds/changeScreen.mp3","changescreen");
        assets.queueSound("sounds/jump.mp3","jump");
        assets.queueSound("sounds/jumpspring.mp3","jumpspring");
        assets.queueSound("sounds/moneta.mp3","moneta");
        assets.queueSound("sounds/vylet.mp3","vilet");
        assets.queueSound("sounds/openmenu.mp3","openmenu");
        assets.queueSound("sounds/balloon.mp3","balloon");
        assets.queueSound("sounds/ups.mp3","ups");
        assets.queueSound("sounds/newSkin.mp3","newSkin");
        assets.queueSound("sounds/checkpoint.mp3","checkpoint");
        assets.queueSound("sounds/star.mp3","star");
        assets.queueSound("sounds/chest.mp3","chest");
        assets.queueSound("sounds/coin.mp3","coin");


        // Each font page texture gets linear filtering, so glyphs stay smooth when the view scales
        // them.
        arialBlackFont=new BitmapFont(h_2.e.a("fonts/arialBlack.fnt"));
        for (TextureRegion tr :arialBlackFont.getRegions()){
            tr.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }


        railwayFont=new BitmapFont(h_2.e.a("fonts/railway.fnt"));
        for (TextureRegion tr :railwayFont.getRegions()){
            tr.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

    }





    /**
     * Only stored values of 0 or 1 replace a threshold. Each stored 0 above index 0 adds points:
     * index×100 for indexes 1 to 13 (5 gives 500) and 2000 for higher ones, the same amounts
     * setMaskStars adds.
     */
    void loadMaskStars(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        for (int i=0;i<maskStars.length;i++){
            if (prefs.contains("starsForMask"+i)){
                int stars=prefs.getInteger("starsForMask"+i);
                if (stars<=1) {
                    maskStars[i] = stars;
                    if (i>0) {
                        if (i>13) {
                            if (stars==0)  totalPoints += 200*10;
                        } else {
                            if (stars==0) totalPoints+=i*100;
                        }
                    }
                }
            }
        }



    }


    /**
     * A stored cost at or below 0 replaces the price and, from index 1, adds styleGoldBonus (500).
     * Unclaimed prices that are saved as positive are ignored, so the defaults apply.
     */
    void loadStyleGolds(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        for (int i=0;i<styleGoldCosts.length;i++){
            if (prefs.contains("goldForStyle"+i)){
                int gold=prefs.getInteger("goldForStyle"+i);
                if (gold<=0) {
                    styleGoldCosts[i] = gold;
                    if (i>0) totalPoints+=styleGoldBonus;
                }
            }
        }
    }

    /**
     * Saves totalPoints locally before forwarding, so the total is stored even without a platform.
     */
    public void submitScore(String leaderboardId,int score){
        saveTotalPoints();
        if (platform!=null) {
            platform.submitScore(leaderboardId,score);
        }
    }


    /**
     * Goes through setMaskStars, so it also adds that mask's points and submits the total again.
     */
    public void resetMaskStars(int level){
        setMaskStars(level, 0);
    }

    /**
     * Keeps digits, dots and commas in order and drops everything else. For example, "$1,299.00"
     * gives "1,299.00" and "12 €" gives "12".
     */
    String extractDigits(String input){
        String output="";
        for (int i=0;i<input.length();i++){
            char symbol=input.charAt(i);
            if (Character.isDigit(symbol))
                output+=symbol;
            else {
                if (symbol=='.')
                    output+=symbol;
                else {
                    if (symbol == ',')
                        output += symbol;
                }
            }
        }
        return output;
    }

    /**
     * Adds points on every call, whatever the stars value or the previous entry: level×100 up to
     * 13 (7 gives 700) and 2000 above. level must be below 34 or the array access throws.
     */
    public void setMaskStars(int level,int stars){
        maskStars[level]=stars;
        if (level>13) totalPoints +=100*10*2; else
        totalPoints +=level*100;
        saveMaskStars();
        // Every total-points submission in this class uses this same leaderboard id.
        submitScore("CgkIssn45toXEAIQAQ",totalPoints);
    }


    //returns price like this (0.99 USD)
    public String getFormattedPrice(String pricePointId){

        if (billing==null) return null;
        x1.b_2 priceInfo=billing.d(pricePointId);

        if (priceInfo==null || priceInfo.equals(x1.b_2.h)) return null;


        return extractDigits(priceInfo.a())+" "+priceInfo.b();

    }

    //returns only the currency part, prefixed with a space
    public String getPriceCurrency(String pricePointId){

        // Uses the same null rules as getFormattedPrice.
        if (billing==null) return null;
        x1.b_2 priceInfo=billing.d(pricePointId);

        if (priceInfo==null || priceInfo.equals(x1.b_2.h)) return null;

        priceInfo.a();
        return " "+priceInfo.b();
    }

    /**
     * Zeroing the cost makes loadStyleGolds restore the claim and its bonus on the next launch.
     * The bonus is added even if the cost was already 0.
     */
    public void claimStyleGold(int index){
        styleGoldCosts[index]=0;
        totalPoints +=styleGoldBonus;
        saveStyleGolds();
        submitScore("CgkIssn45toXEAIQAQ",totalPoints);
    }

    //returns just price value as float
    public float getPriceValue(String pricePointId){

        if (billing==null) return 0;
        x1.b_2 priceInfo=billing.d(pricePointId);
        if (priceInfo==null || priceInfo.equals(x1.b_2.h)) return 0;
        // Commas become dots so Float parsing accepts them: "0,99" gives 0.99. A string with both
        // separators, such as "1,299.00", becomes "1.299.00", fails to parse, is logged and yields
        // 0.
        String valueStr=extractDigits(priceInfo.a());
        valueStr=valueStr.replace(",",".");
        try {
            return Float.valueOf(valueStr);
        }catch (Exception ex){
            logEvent("runnerball2",valueStr,valueStr);
        }
        return 0;
    }

    public final int getMaskStars(int index){
        return maskStars[index];
    }

    public void addMagnets(int magnetCount){
        this.magnetCount+=magnetCount;
        saveMagnets();

    }

    public int getMagnetCount(){
        return magnetCount;
    }

    public j_2 getMainCamera(){
        return mainCamera;
    }

    public j_2 getOverlayCamera(){
        return overlayCamera;
    }

    public int getMaskCount(){
        return maskStars.length;
    }

    public int getBallLevelCount(){
        return ballLevelCount;
    }


    /**
     * Keeps the best of each stat separately. Points only rise, with totalPoints moved by the
     * difference (40 to 70 adds 30). Stars only rise, and the first rise from 0 counts the level
     * as newly unlocked. A new highest level triggers a full settings save, and both level files
     * are rewritten on every call.
     */
    public void saveLevelResult(int level,int percent,byte stars,float seconds){
        if (percent>ballPoints[level]){
            totalPoints -=ballPoints[level];
            ballPoints[level]=percent;
            totalPoints +=ballPoints[level];
        }
        // A time of 0 means none is recorded yet, which isLevelTimed relies on, so any first time
        // is kept and later only faster ones.
        if (ballTimes[level]==0 || seconds< ballTimes[level]) ballTimes[level]=seconds;
        if (stars>ballStars[level]){
            if (ballStars[level]==0) unlockedLevels++;
            totalStars-=ballStars[level];
            ballStars[level]=stars;


            totalStars+=stars;
        }
        if (level>maxWinLevel) {
            maxWinLevel=level;
            saveAllSettings();

        }

        // submitScore also writes totalPoints to preferences before the binary files are saved.
        submitScore("CgkIssn45toXEAIQAQ",totalPoints);

        saveBallLevels();
        saveBallLevelTimes();
    }

    /**
     * Only game music is paused, and only when it is playing with both sound and music on.
     */
    public void pauseMusic(){
        if (hasBridge) {
            if (gameMusic!=null && soundOn && musicOn && gameMusic.isPlaying()) gameMusic.pause();
        }
    }

    /**
     * For example, level 25 gets rewardEarly (6) and level 26 gets rewardLate (12).
     */
    public int getLevelReward(int level){
        if (isSecondBlockLevel(level))
            return rewardLate;
        else return rewardEarly;
    }

    public SpriteBatch getSpriteBatch(){
        return spriteBatch;
    }

    /**
     * Compares against blockOneSize + blockTwoSize, so changing either size moves the boundary for
     * every reward lookup.
     */
    public boolean isSecondBlockLevel(int levelNumber){
        return (levelNumber>=blockOneSize+blockTwoSize);
    }


    /**
     * Needs gameMusic to exist whenever hasBridge is set and sound and music are on. create or
     * startMusic provide it, and disposeMusic sets it to null.
     */
    public void resumeGameMusic(){

        if (hasBridge) {
            if (soundOn && musicOn)
                if (!gameMusic.isPlaying())
                    gameMusic.play();
        }
    }

    public void resumeMenuMusic(){
        if (hasBridge) {
            if (soundOn && musicOn)
                if (!menuMusic.isPlaying())
                    menuMusic.play();
        }
    }

    /**
     * Recreates both tracks only when music is on and menuMusic is null, as after disposeMusic;
     * otherwise it returns without touching them. The tracks loop at volume 0.3, as in create.
     */
    public void startMusic() {
        if (hasBridge) {
            if (!musicOn || menuMusic!=null) return;
            menuMusic=Gdx.audio.newMusic(h_2.e.a("sounds/menuMusic.mp3"));
            menuMusic.setLooping(true);
            menuMusic.setVolume(0.3f);
            gameMusic=Gdx.audio.newMusic(h_2.e.a("sounds/gameMusic.mp3"));
            gameMusic.setLooping(true);
            gameMusic.setVolume(0.3f);

        }
    }


    /**
     * Checks iOS first, then the isHuawei flag, then Android. Any other application type gets an
     * empty string.
     */
    public String getStoreUrl(){
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
            return "https://apps.apple.com/uz/app/runner-ball-bounce-wisely/id0000000000";
        if (isHuawei)
            return "https://appgallery.huawei.com/app/C000000000";
        if (Gdx.app.getType() == Application.ApplicationType.Android)
            return "https://play.google.com/store/apps/details?id=com.example.runnerball";
        return "";
    }

    public Texture getTexture(String texFile) {

        return assets.getTexture(texFile);
    }

    /**
     * True once any best time above 0 has been saved or loaded for the level.
     */
    public boolean isLevelTimed(int level){
        return ballTimes[level] > 0;
    }
    /**
     * Its constructor writes the outer static purchaseListener, so creating one changes the
     * catch-all for every caller. The error, install, restore and cancel callbacks only write a
     * tag to the libGDX log.
     */
    public static class BillingListener implements x1.h_2 {
        Map<String,PurchaseListener> listeners;

        public  BillingListener(PurchaseListener listener,Map<String,PurchaseListener> listeners){
            purchaseListener=listener;
            this.listeners=listeners;
        }

        @Override
        public void a(final Throwable t) {
            Gdx.app.log("billing", "handlePurchaseError");
        }

        @Override
        public void b(Throwable e) {
            Gdx.app.log("billing", "handleInstallError");
        }

        @Override
        public void c() {
            Gdx.app.log("billing", "handleInstall");
        }

        @Override
        public void d(Throwable e) {
            Gdx.app.log("billing", "handleRestoreError");
        }

        @Override
        public void e() {
            Gdx.app.log("billing", "handlePurchaseCanceled");
        }

        /**
         * Routes one purchase to the listener registered for its id and ignores ids with no entry.
         */
        @Override
        public void f(x1.i_2 purchase) {
            if (listeners.containsKey(purchase.a()))
            {
                listeners.get(purchase.a()).onPurchase(purchase);
            }
        }

        @Override
        public void g(x1.i_2[] updates) {

            if (updates==null) return;
            for (x1.i_2 purchase:updates){
                if (purchaseListener!=null) purchaseListener.onPurchase(purchase);
            }


        }
    }

    /**
     * onPurchase is empty here, so a subclass must override it to act on a purchase.
     */
    public static class PurchaseListener{
        public void onPurchase(x1.i_2 tr){

        }
    }

    public enum Outcome {
        NONE,
        WIN,
        LOST
    }


    /**
     * Any override of 0 or more wins; -1 falls back to the saved default. getStyleId below works
     * the same way.
     */
    public int getBallSkinId(){
        return (overrideBallSkin>=0)?overrideBallSkin: defaultBallSkin;
    }

    public int getStyleId(){
        return (overrideStyle>=0)?overrideStyle: defaultStyle;
    }

    public boolean isPlatformReady(){
        return platform!=null? platform.isReady():false;
    }


    /**
     * Replaces any listener already stored for the id, then hands the id to billing, which must be
     * set.
     */
    public void addPurchaseListener(String productId,PurchaseListener purchaseListener){
        purchaseListeners.put(productId,purchaseListener);
        billing.a(productId);
    }

    public void setPurchaseListener(PurchaseListener listener){
        GameState.purchaseListener=listener;
        billing.c();
    }

    //grants the content of a completed purchase
    public boolean handlePurchase(x1.i_2 transaction){
        // Matches on the purchase's product id. The simple ads id only turns ads off; the other
        // ads id also unlocks all; the special pack adds 100000 gold on top of that; the gold pack
        // adds 50000. Unknown ids change nothing, and every branch returns false.
        if (transaction.a().equals("com.ads.runner.disable.simple")) {
            adsEnabled=false;
            onAdsRemoved();
            saveAllSettings();
        } else if (transaction.a().equals("com.ads.runner.disable")) {
            adsEnabled=false;
            unlockedAll=true;
            onAdsRemoved();
            saveAllSettings();
        } else if (transaction.a().equals("com.runner.specialpack")) {
            adsEnabled=false;
            unlockedAll=true;
            gold+=100000;
            onAdsRemoved();
            // Gold is saved separately because saveAllSettings does not write it.
            saveGold();
            saveAllSettings();
        } else if (transaction.a().equals("com.gold.runner.50000")) {
            gold+=50000;
            saveGold();
        }
        return false;
    }

    public void onAdsRemoved(){
        if (platform!=null) platform.onAdsRemoved();
    }

    /**
     * Sends libGDX input to the handler and catches the back key so the backend passes it on.
     * InputState.setCatchKey gets the same key code, 4, with false.
     */
    public void setInputHandler(GameInputHandler gameInputHandler){
        inputHandler=gameInputHandler;
        Gdx.input.setInputProcessor(gameInputHandler);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        InputState.setCatchKey(4, false);
    }

    /**
     * Rebuilds the localizer for the new language; the choice reaches preferences only on the next
     * saveAllSettings.
     */
    public void setLanguage(int id){
        languageId=id;
        localizer=new TextLoader((byte)languageId);
    }


    /**
     * Pays the current reward, then raises the next one by 200 while it is below 2000. The
     * sequence runs 500, 700 … 1900, 2100, and then stays at 2100.
     */
    public void advanceGoldReward(){
        gold+=adGoldReward;
        if (adGoldReward<2000) adGoldReward+=200;
        saveGold();
    }

    /**
     * Does nothing at zero, so the count never goes negative.
     */
    public void useMagnet(){
        if (magnetCount>0){
            magnetCount--;
            saveMagnets();
        }

    }

    /**
     * Returns null when nothing was saved, or when saveSkins stored a null or empty array, since
     * both store length 0. Only skins_length entries are read, so leftover keys from a longer
     * earlier list are ignored.
     */
    public int[] loadSkins(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        int skinsLength=prefs.getInteger("skins_length",0);
        if (skinsLength==0) return null;
        int[] skins=new int[skinsLength];
        for (int i=0;i<skinsLength;i++){
            skins[i]=prefs.getInteger("skins_"+i);
        }
        return skins;
    }

    public void saveSkins(int[] skins){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        if (skins==null)
            prefs.putInteger("skins_length",0);
        else {
            prefs.putInteger("skins_length", skins.length);
            for (int i = 0; i < skins.length; i++) {
                prefs.putInteger("skins_" + i, skins[i]);
            }
        }
        prefs.flush();
    }

    public void saveDailyInfo(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");

        prefs.putInteger("numDaysPlayed",daysPlayed);
        prefs.putInteger("lastDayConnect",lastDayConnected);
        prefs.putInteger("lastDayClaim",lastDayClaimed);
        prefs.flush();
    }

    /**
     * A stored total of 0 or less is ignored, keeping the sum built up while loading.
     */
    void loadTotalPoints(){

        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        int pointsNum=prefs.getInteger("allpoints",0);
        if (pointsNum>0)  totalPoints=pointsNum;


    }

    public int getBallPoints(int level){
        return ballPoints[level];
    }

    /**
     * File layout: an int count, then one float per level. Reading stops at ballLevelCount even if
     * the file holds more. A missing file leaves every time at 0, and an exception is printed
     * while keeping the times read so far.
     */
    void loadBallLevelTimes(){


        DataInputStream in = null;
        try {
            l1.a_2 fDec = h_2.e.f("ballLevelsTime.stn");
            if (fDec.c()){
                in=new DataInputStream(fDec.l());
                int size=in.readInt();
                for (int i=0;i<size && i<ballLevelCount;i++){
                    ballTimes[i]=in.readFloat();
                    totalTime+=ballTimes[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (in!=null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }

    }

    /**
     * File layout: an int count, then a star byte and a points int per level, summed into
     * totalPoints and totalStars. The loop follows the stored count, so a count above the array
     * size ends in a caught exception that keeps the entries read before it.
     */
    void loadBallLevels() {
        DataInputStream in = null;
        try {
            l1.a_2 fDec = h_2.e.f("ballLevels.stn");

            if (fDec.c()){
                in = new DataInputStream(fDec.l());
                int size=in.readInt();
                for (int i=0;i<size;i++){
                    ballStars[i]=in.readByte();
                    ballPoints[i]=in.readInt();
                    totalPoints +=ballPoints[i];
                    totalStars+=ballStars[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (in!=null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
    }

    public byte getBallStars(int ballId){
        return ballStars[ballId];
    }

    public void saveTotalPoints(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        prefs.putInteger("allpoints",totalPoints);
        prefs.flush();
    }

    /**
     * Must write the layout loadBallLevels reads: the array length, then a star byte and a points
     * int for each level in order.
     */
    void saveBallLevels(){
        DataOutputStream out = null;
        try {
            l1.a_2 entry = h_2.e.f("ballLevels.stn");
            out = new DataOutputStream(entry.r(false));
            out.writeInt(ballStars.length);
            int j=0;
            for (byte starCount : ballStars){
                out.writeByte(starCount);
                out.writeInt(ballPoints[j]);
                j++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if (out != null)
                try {
                    out.close();
                } catch (IOException e2) {
                }
        }

    }

    /**
     * Writes the layout loadBallLevelTimes reads: the array length, then one float per level.
     */
    void saveBallLevelTimes(){
        DataOutputStream out = null;
        try {
            l1.a_2 entry = h_2.e.f("ballLevelsTime.stn");
            out = new DataOutputStream(entry.r(false));
            out.writeInt(ballTimes.length);
            for (float starCount : ballTimes){
                out.writeFloat(starCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if (out != null)
                try {
                    out.close();
                } catch (IOException e2) {
                }
        }

    }

    /**
     * Banner calls are skipped entirely once ads are off, so a purchased removal is never
     * overridden.
     */
    public void showBanner(){
        if (!adsEnabled) return;
        if (platform!=null) platform.setBannerVisible(true);
    }

    public void hideBanner(){
        if (!adsEnabled) return;
        if (platform!=null) platform.setBannerVisible(false);
    }

    public void logEvent(String key,String category,String action){
        if (platform!=null) platform.logEvent(key,category,action);
    }

    public void logError(Exception ex){
        if (platform!=null) platform.logError(ex);
    }

    /**
     * Refuses when ads are off, there is no platform, or at most minSecondsToFullscreen seconds
     * have passed; with 90, an ad exactly 90 s later is still refused. The 1000L keeps the product
     * in long arithmetic. Only a successful show logs the event and restarts the gap.
     */
    public boolean showFullscreenAd(String tag){
        if (!adsEnabled || platform==null) return false;
        if (System.currentTimeMillis()-lastFullscreenTime<=minSecondsToFullscreen*1000L) return false;
        boolean result= (tag!=null)? platform.showTaggedInterstitial(tag):platform.showInterstitial();
        if (result) {

            logEvent("runnerball2", "showFullScreen", "showFullScreen");
            lastFullscreenTime=System.currentTimeMillis();
        }

        return result;
    }

    public void showMessage(String messageId){
        if (platform !=null)
            platform.showMessage(messageId);

    }

    public void showScreen(String screenId){
        if (platform!=null) platform.openScreen(screenId);
    }

    /**
     * Bobs the actor down by offset and back twice, taking 4 × timer seconds. pingPong runs it
     * once; otherwise it repeats forever.
     */
    public void addPulseAction(b2.Actor actor,float timer,boolean pingPong,float offset) {

        SequenceAction seq = Actions.sequence();

        seq.addAction(Actions.moveBy(0,-offset, timer));
        seq.addAction(Actions.moveBy(0,offset, timer));
        seq.addAction(Actions.moveBy(0,-offset, timer));
        seq.addAction(Actions.moveBy(0,offset, timer));

        if (pingPong) actor.addAction(Actions.parallel(seq));
        else
            actor.addAction(Actions.forever(seq));
    }

    /**
     * Falls back to "en" without a platform, which loadSettings maps to language 1.
     */
    public String getLanguage(){
        if (platform!=null) return platform.getLanguage();
        return "en";
    }


    public void showPendingAd(){
        if (platform!=null) platform.showPendingAd(pendingAdCallback);
    }

    public void hidePendingAd(){
        if (platform!=null) platform.hidePendingAd(pendingAdCallback);
    }


    /**
     * Restarting the interstitial gap here means showFullscreenAd waits a full
     * minSecondsToFullscreen counted from this reward ad. showRewardAd below does the same with a
     * null callback.
     */
    public void showRewardAdWithCallback(PlatformBridge.RewardListener callback){
        if (pauseFullscreenWithReward) lastFullscreenTime=System.currentTimeMillis();
        if (platform!=null) platform.showRewardAd(callback);
    }

    public void showRewardAd(){
        if (pauseFullscreenWithReward) lastFullscreenTime=System.currentTimeMillis();
        if (platform!=null) platform.showRewardAd(null);
    }

    /**
     * Clears adPending first, then asks the platform to sign in before starting the game.
     */
    public void beginGame(PlatformBridge.SignInCallback callback){
        adPending=false;
        if (platform!=null) {
            platform.signIn(callback);
            platform.beginGame();
        }
    }

    /**
     * Acts only when menuMusic exists. Afterwards both fields are null, so startMusic can recreate
     * them.
     */
    public void disposeMusic(){
        if (hasBridge && menuMusic!=null){
            menuMusic.stop();
            menuMusic.dispose();
            if (gameMusic!=null){
                gameMusic.stop();
                gameMusic.dispose();
            }
            menuMusic=gameMusic=null;
        }
    }

    /**
     * When hasBridge is set, menuMusic must be non-null here; stopGameMusic has the same need for
     * gameMusic.
     */
    public void stopMenuMusic(){
        if (hasBridge && menuMusic.isPlaying()) menuMusic.stop();
    }

    public void stopGameMusic(){
        if (hasBridge && gameMusic.isPlaying()) gameMusic.stop();
    }


    /**
     * writeLives may start the refill clock, so saving lives can also begin regeneration.
     */
    public void saveLives(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        writeLives(prefs);
        prefs.flush();
    }

    /**
     * Writes the core flags, then writeOptions and writeLives, into the same preferences before
     * one flush. Gold, magnets, masks, styles and daily data have their own save methods and are
     * not included.
     */
    public void saveAllSettings(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");

        prefs.putInteger("languageNew",languageId);
        prefs.putBoolean("sound",soundOn);
        prefs.putBoolean("music",musicOn);
        prefs.putInteger("showStartCrossPromo",crossPromoStart);
        prefs.putInteger("maxWinLevel",maxWinLevel);
        prefs.putInteger("levelType",levelType);
        prefs.putBoolean("adsDisable",adsEnabled);
        prefs.putInteger("screenctive",screenActive);
        prefs.putBoolean("endgamemessage2",showEndGameMessage);
        prefs.putInteger("maskactive",defaultBallSkin);
        prefs.putBoolean("dontlogin",dontLogin);
        prefs.putBoolean("firstRunGame",firstRun);
        prefs.putBoolean("firstShowMasks",firstShowMasks);
        prefs.putBoolean("unlockedAll",unlockedAll);
        prefs.putInteger("styleActive",defaultStyle);
        prefs.putBoolean("freeDivHeart",freeHeartDiv);
        prefs.putBoolean("freeRewardX2",freeDoubleReward);

        writeOptions(prefs);
        writeLives(prefs);

        prefs.flush();
    }

    public void saveSettings(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        writeOptions(prefs);
        prefs.flush();
    }

    /**
     * Shared by saveAllSettings and saveSettings. Its last step back-dates lastFullscreenTime with
     * the same formula as loadSettings, but only while it is still 0.
     */
    void writeOptions(Preferences prefs){

        prefs.putBoolean("firstrunto0level",firstRunToLevelZero);
        prefs.putBoolean("firstshowaviableskins",firstShowSkins);
        prefs.putBoolean("skipfullscreen0and1",skipFullscreenFirstLevels);
        prefs.putInteger("fullscreenskipwin",fullscreenSkipWins);
        prefs.putInteger("fullscreenafterdead",fullscreenAfterDeath);
        prefs.putInteger("delaytofullscreen",fullscreenDelay);

        prefs.putBoolean("skipfullscreenifgameover",skipFullscreenOnGameOver);
        prefs.putBoolean("skipSecondFullscreen",skipSecondFullscreen);
        prefs.putBoolean("showBannerInGame",showBannerInGame);
        prefs.putBoolean("pauseFullScreenWithReward",pauseFullscreenWithReward);
        prefs.putInteger("pauseFullScreenStartGame",pauseFullscreenDelay);
        prefs.putBoolean("useNewMenu",useNewMenu);
        prefs.putLong("needTime",lifeRegenTime);
        prefs.putBoolean("getSkinVideo",getSkinVideo);
        prefs.putBoolean("getSkinVideoForStars",getSkinVideoForStars);
        prefs.putInteger("minSecondsTofullscreen",minSecondsToFullscreen);
        prefs.putBoolean("showFullScreenShopQuit",showFullscreenOnShopQuit);
        prefs.putBoolean("showFullScreenWithSkin",showFullscreenWithSkin);
        prefs.putBoolean("newFullscreenTypeShow",newFullscreenTypeShow);
        prefs.putBoolean("newFullscreenIfTakeSkin",newFullscreenOnSkinTake);

        if (pauseFullscreenDelay>0 && lastFullscreenTime==0) lastFullscreenTime=System.currentTimeMillis()-minSecondsToFullscreen*1000+pauseFullscreenDelay*1000;
    }

    /**
     * Per-level counter under "rewards_"+level, starting from 0 when absent; getRewardAmount reads
     * it for masks past state 1.
     */
    public void incrementReward(int level){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        int rewardNumber=prefs.getInteger("rewards_"+level,0);
        rewardNumber++;
        prefs.putInteger("rewards_"+level,rewardNumber);
        prefs.flush();
    }

    /**
     * 0 gives the full reward, 1 gives one less (5 early, 11 late), and any other value gives the
     * stored counter. level must index maskStars.
     */
    public int getRewardAmount(int level){
        if (maskStars[level]==0) return isSecondBlockLevel(level)?rewardLate:rewardEarly; else
        if (maskStars[level]==1) return isSecondBlockLevel(level)?rewardLate-1:rewardEarly-1; else
        {
            Preferences prefs = Gdx.app.getPreferences("settingsBall");
            return prefs.getInteger("rewards_"+level,0);
        }
    }

    /**
     * Writes all 34 entries, thresholds included, but loadMaskStars takes back only those equal to
     * 0 or 1.
     */
    void saveMaskStars(){

        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        for (int i=0;i<maskStars.length;i++){
            prefs.putInteger("starsForMask"+i,maskStars[i]);
        }
        prefs.flush();
    }

    /**
     * Writes every cost, but loadStyleGolds restores only values of 0 or less.
     */
    void saveStyleGolds(){

        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        for (int i=0;i<styleGoldCosts.length;i++){
            prefs.putInteger("goldForStyle"+i,styleGoldCosts[i]);
        }
        prefs.flush();
    }

    public void saveGold(){
        Preferences prefs = Gdx.app.getPreferences("settingsBall");
        prefs.putInteger("gold",gold);
        prefs.putInteger("goldsForAds",adGoldReward);
        prefs.flush();
    }

    /**
     * Ignores delta and measures wall-clock time, so lives also refill while the app was closed.
     * Each full period adds a life and moves the start forward by exactly one period, keeping the
     * remainder. With a period of 120000, 3 lives and 300000 ms elapsed, lives reach 5 and the
     * timer clears. Returns whether lives changed.
     */
    public boolean updateLifeTimer(float delta){
        boolean livesUpdated=false;
        if (lives<5 && lifeRefillStart==0) {
            lifeRefillStart=System.currentTimeMillis();
            saveLives();
        }
        if (lifeRefillStart>0 ){
            if (lives<5) {
                long delta2=System.currentTimeMillis()-lifeRefillStart;

                // Strictly greater, so exactly one period elapsed does not yet add a life.
                while (delta2>lifeRegenTime) {
                    delta2 -= lifeRegenTime;
                    lifeRefillStart += lifeRegenTime;
                    lives++;
                    livesUpdated = true;
                    if (lives >= 5) {
                        lives = 5;
                        livesUpdated = true;
                        break;
                    }
                }
                if (livesUpdated) {
                    if (lives == 5) lifeRefillStart = 0;
                    saveLives();
                }
                if (lives<5) {
                    // Formats the time left as two-digit minutes and seconds; for example, 95 s
                    // left gives "01:35".
                    if (lastSecondsLeft == 0 || delta2 - lastSecondsLeft > 1000) {
                        long totalSeconds = (lifeRegenTime - delta2) / 1000;
                        long minutes = totalSeconds / 60;
                        long secondsLeft = totalSeconds - (minutes * 60);
                        if (minutes < 10) timerText = "0" + minutes + ":";
                        else
                            timerText = minutes + ":";
                        if (secondsLeft < 10) timerText += ("0" + secondsLeft);
                        else
                            timerText += secondsLeft;

                        lastSecondsLeft = totalSeconds;
                    }
                }

            }else {
                // With lives full, both timers reset, so the next loss starts a fresh period.
                lastSecondsLeft=0;
                lifeRefillStart=0;
            }
        }
        return livesUpdated;
    }


    /**
     * Any save with fewer than 5 lives starts the refill clock if it was not running, so
     * regeneration begins even before updateLifeTimer runs.
     */
    public void writeLives(Preferences settings){
        settings.putInteger("numLives", lives);
        if (lives<5 && lifeRefillStart==0) {
            lifeRefillStart=System.currentTimeMillis();
        }
        settings.putLong("timetolive", lifeRefillStart);
    }

    /**
     * Returns the index just before the first threshold above totalStars: with 25 stars, 28 at
     * index 4 is the first above it, so the result is 3. If no threshold is above totalStars, it
     * returns 0.
     */
    public int getCurrentMaskIndex(){
        int currentLevel=0;
        for (int i = 1; i< maskStars.length; i++){
            if (totalStars<maskStars[i]){
                currentLevel=i-1;
                break;
            }
        }
        return currentLevel;
    }

    public String getTimerText(){
        return this.timerText;
    }


    public int getLanguageId() {
        return languageId;
    }



    /**
     * Returns the first line for the key, or the literal "strNotFound" when the localizer gives
     * null or an empty list.
     */
    public String getString(String key){
        List<String> values=getStringList(key);
        if (values==null || values.size()<=0) return "strNotFound";
        return values.get(0);

    }

    public List<String> getStringList(String key){
        return localizer.getLines(key);
    }


}
