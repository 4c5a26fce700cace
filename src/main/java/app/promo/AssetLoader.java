/*
 * Loads textures, sounds and sprite animations by name, either at once or through a first-in
 * first-out queue of LoadTask entries. processNext runs one queued task per call and is driven by
 * flush or processWithinBudget. The public deferred flag decides both where requests go and where
 * results land. While it is true, texture and sound requests are queued, and loadTexture,
 * loadSound and loadAnimation store into the main maps. Once beginStaging sets it false, requests
 * load at once into the staged maps, which disposeStaged can free as a group. Lookups try the main
 * map first and then the staged one.
 */
package app.promo;

import com.badlogic.gdx.utils.Queue;

import java.util.HashMap;
import java.util.Iterator;

import com.badlogic.gdx.graphics.Texture;

import l1.a_2;

import e1.h_2;

import app.crypt.EntryWrapper;

import app.model.Model;
import app.model.ModelLoader;

import app.sprite.SpriteRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class AssetLoader {
    /**
     * Tags for LoadTask.type; processNext compares a task's type with these three values to pick
     * the loader.
     */
    byte textureTask = 0;
    byte soundTask = 1;
    byte animationTask = 2;
    /**
     * Count of texture and sound tasks queued since the last flush. It is a float because
     * getProgress divides it. Only flush lowers it, so processWithinBudget alone leaves it at its
     * peak.
     */
    float queuedCount = 0.0f;
    /**
     * True while requests are queued and loads land in textures, sounds and animations. False,
     * after beginStaging, makes loadOrQueue and queueSound load at once into the staged maps.
     */
    public boolean deferred = true;
    Queue<LoadTask> queue = new Queue<>();
    HashMap<String, Texture> textures = new HashMap<>();
    HashMap<String, Sound> sounds = new HashMap<>();
    HashMap<String, LoadedSprite> animations = new HashMap<>();
    /**
     * Staged maps hold what loadTexture, loadSound and loadAnimation loaded while deferred was
     * false, plus everything loadStagedTexture loads; disposeStaged frees only these.
     */
    HashMap<String, Texture> stagedTextures = new HashMap<>();
    HashMap<String, LoadedSprite> stagedAnimations = new HashMap<>();
    HashMap<String, Sound> stagedSounds2 = new HashMap<>();
    /**
     * Names queued by enqueue, checked by allTexturesLoaded; queueSound does not add to it.
     */
    Queue<String> pendingNames = new Queue<>();
    HashMap<String, LoadedSprite> animationCache = new HashMap<>();

    /**
     * One queued load: type is one of the three task tags, path is resolved when the task runs,
     * and name is the key the result is stored under.
     */
    static class LoadTask {
        byte type;
        String path;
        String name;
        boolean staged;

        public LoadTask(byte type, String path, String name, boolean staged) {
            this.type = type;
            this.path = path;
            this.name = name;
            this.staged = staged;
        }
    }

    /**
     * Takes the oldest task, so loads run in the order they were queued. The queue must not be
     * empty, which flush and processWithinBudget check before calling.
     */
    private void processNext() {
        LoadTask task = this.queue.first();
        this.queue.removeFirst();
        // The path is resolved only now, when the task runs, not when it was queued.
        a_2 entry = h_2.e.a(task.path);
        if (task.type == this.textureTask) {
            loadTexture(entry, task.name);
        } else if (task.type == this.soundTask) {
            loadSound(entry, task.name);
        } else if (task.type == this.animationTask) {
            // Animation tasks pass 100 as the format, which only the retry in loadAnimation uses.
            loadAnimation(entry, task.name, 100);
        }
    }

    /**
     * Builds a Model from the entry and a SpriteRenderer on it with the entry as source, then
     * files the pair under name in animations or stagedAnimations by the deferred flag.
     */
    private void loadAnimation(a_2 entry, String name, int format) {
        Model atlas;
        try {
            ModelLoader loader = new ModelLoader(entry.l());
            atlas = loader.load();
        } catch (Exception e) {
            ModelLoader loader = new ModelLoader(new EntryWrapper(entry).l(), format);
            atlas = loader.load();
        }
        SpriteRenderer sprite = new SpriteRenderer(atlas);
        sprite.setSource(entry.e());
        if (this.deferred) {
            this.animations.put(name, new LoadedSprite(atlas, sprite));
        } else {
            this.stagedAnimations.put(name, new LoadedSprite(atlas, sprite));
        }
    }

    /**
     * Unlike loadTexture, always stores into stagedTextures whatever deferred holds.
     */
    private Texture loadStagedTexture(a_2 entry, String name) {
        Texture texture;
        try {
            texture = new Texture(entry);
        } catch (Exception e) {
            texture = new Texture(new EntryWrapper(entry));
        }
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.stagedTextures.put(name, texture);
        return texture;
    }

    /**
     * Creates the sound through Gdx.audio, retrying once through EntryWrapper on any failure, and
     * files it by the deferred flag.
     */
    private void loadSound(a_2 entry, String name) {
        Sound sound;
        try {
            sound = Gdx.audio.newSound(entry);
        } catch (Exception e) {
            sound = Gdx.audio.newSound(new EntryWrapper(entry));
        }
        if (this.deferred) {
            this.sounds.put(name, sound);
        } else {
            this.stagedSounds2.put(name, sound);
        }
    }

    /**
     * Shared by queued tasks and direct loads. Returns the new texture as well as storing it under
     * name, in textures while deferred is true and in stagedTextures otherwise.
     */
    private Texture loadTexture(a_2 entry, String name) {
        Texture texture;
        try {
            texture = new Texture(entry);
        } catch (Exception e) {
            texture = new Texture(new EntryWrapper(entry));
        }
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        if (this.deferred) {
            this.textures.put(name, texture);
        } else {
            this.stagedTextures.put(name, texture);
        }
        return texture;
    }

    /**
     * True when every name queued by enqueue has a texture in the main map, and also for an empty
     * pendingNames, as right after beginStaging. Only textures is checked, so a name found solely
     * in stagedTextures still reads as not loaded.
     */
    public boolean allTexturesLoaded() {
        Iterator<String> it = this.pendingNames.iterator();
        while (it.hasNext()) {
            if (this.textures.get(it.next()) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs every queued task now, in order, then resets queuedCount so getProgress reports 100.
     */
    public void flush() {
        while (!this.queue.isEmpty()) {
            processNext();
        }
        this.queuedCount = 0.0f;
    }

    /**
     * Switches to immediate loading. Tasks already queued stay in the queue, and if run later they
     * also land in the staged maps, because deferred is then false.
     */
    public void beginStaging() {
        this.pendingNames.clear();
        this.deferred = false;
    }

    /**
     * Disposes only the main-map texture under name, then loads or queues the path again. With
     * deferred false and a staged texture under the same name, getOrLoadTexture returns that
     * staged texture instead of loading.
     */
    public void reload(String path, String name) {
        unloadTexture(name);
        loadOrQueue(path, name);
    }

    /** Loads the file now under the name, replacing what either map held under it. */
    public Texture load(String path, String name) {
        unloadTexture(name);
        unloadStaged(name);
        // With both maps cleared of name, getOrLoadTexture always loads afresh. The result goes to
        // textures while deferred is true and to stagedTextures otherwise.
        return getOrLoadTexture(path, name);
    }

    /**
     * Disposes every texture, sound and sprite in all seven maps before clearing them, since once
     * cleared they could no longer be reached. The queue and pendingNames are left as they are.
     */
    public void disposeAll() {
        Iterator<Texture> it = this.textures.values().iterator();
        while (it.hasNext()) {
            it.next().dispose();
        }
        Iterator<Texture> it2 = this.stagedTextures.values().iterator();
        while (it2.hasNext()) {
            it2.next().dispose();
        }
        Iterator<Sound> it3 = this.sounds.values().iterator();
        while (it3.hasNext()) {
            it3.next().dispose();
        }
        Iterator<Sound> it4 = this.stagedSounds2.values().iterator();
        while (it4.hasNext()) {
            it4.next().dispose();
        }
        Iterator<LoadedSprite> it5 = this.animations.values().iterator();
        while (it5.hasNext()) {
            it5.next().dispose();
        }
        Iterator<LoadedSprite> it6 = this.stagedAnimations.values().iterator();
        while (it6.hasNext()) {
            it6.next().dispose();
        }
        Iterator<LoadedSprite> it7 = this.animationCache.values().iterator();
        while (it7.hasNext()) {
            it7.next().dispose();
        }
        this.textures.clear();
        this.stagedTextures.clear();
        this.sounds.clear();
        this.stagedSounds2.clear();
        this.animations.clear();
        this.stagedAnimations.clear();
        this.animationCache.clear();
    }

    /**
     * Frees only the three staged maps; the main maps and the deferred flag are untouched.
     */
    public void disposeStaged() {
        Iterator<Texture> it = this.stagedTextures.values().iterator();
        while (it.hasNext()) {
            it.next().dispose();
        }
        Iterator<LoadedSprite> it2 = this.stagedAnimations.values().iterator();
        while (it2.hasNext()) {
            it2.next().dispose();
        }
        Iterator<Sound> it3 = this.stagedSounds2.values().iterator();
        while (it3.hasNext()) {
            it3.next().dispose();
        }
        this.stagedAnimations.clear();
        this.stagedTextures.clear();
        this.stagedSounds2.clear();
    }

    /**
     * Disposes and drops the staged texture under name, and an absent name does nothing.
     * unloadTexture does the same for the main map.
     */
    public void unloadStaged(String name) {
        Texture t = this.stagedTextures.remove(name);
        if (t != null) {
            t.dispose();
        }
    }

    public void unloadTexture(String name) {
        Texture t = this.textures.remove(name);
        if (t != null) {
            t.dispose();
        }
    }

    public int getProgress() {
        if (this.queuedCount > 0.0f) {
            // queuedCount grows with each queued texture or sound and resets only in flush. For
            // example, queuedCount 40 and queue.size 10 give 100 - 10 / 0.4 = 75. The guard keeps the
            // divisor above zero.
            return 100 - ((int) (this.queue.size / (this.queuedCount / 100.0f)));
        }
        return 100;
    }

    /**
     * The main map wins when both maps hold the name; null when neither does. getTexture follows
     * the same order.
     */
    public Sound getSound(String name) {
        if (this.sounds.containsKey(name)) {
            return this.sounds.get(name);
        }
        if (this.stagedSounds2.containsKey(name)) {
            return this.stagedSounds2.get(name);
        }
        return null;
    }

    public Texture getTexture(String name) {
        if (this.textures.containsKey(name)) {
            return this.textures.get(name);
        }
        if (this.stagedTextures.containsKey(name)) {
            return this.stagedTextures.get(name);
        }
        return null;
    }

    /**
     * Returns an already loaded texture from either map without loading. Only when neither map has
     * the name is the path resolved and loaded at once, bypassing the queue even while deferred.
     */
    public Texture getOrLoadTexture(String path, String name) {
        if (this.textures.containsKey(name)) {
            return this.textures.get(name);
        }
        if (this.stagedTextures.containsKey(name)) {
            return this.stagedTextures.get(name);
        }
        a_2 entry = h_2.e.a(path);
        return loadTexture(entry, name);
    }

    public boolean isQueueEmpty() {
        return this.queue.isEmpty();
    }

    /**
     * Looks only in stagedTextures, so a texture under name in the main map is not reused; a miss
     * loads straight into the staged map.
     */
    public Texture getOrLoadStagedTexture(String path, String name) {
        if (this.stagedTextures.containsKey(name)) {
            return this.stagedTextures.get(name);
        }
        a_2 entry = h_2.e.a(path);
        return loadStagedTexture(entry, name);
    }

    /**
     * While deferred, the sound is always queued and counted, even if the name is already loaded
     * or queued. Otherwise it loads at once, but only when neither sound map holds the name.
     */
    public void queueSound(String path, String name) {
        if (this.deferred) {
            this.queue.addLast(new LoadTask(this.soundTask, path, name, false));
            this.queuedCount += 1.0f;
        } else if (getSound(name) == null) {
            a_2 entry = h_2.e.a(path);
            loadSound(entry, name);
        }
    }

    /**
     * Texture counterpart of queueSound, except that the immediate path goes through
     * getOrLoadTexture, which reuses a texture from either map.
     */
    public void loadOrQueue(String path, String name) {
        if (this.deferred) {
            enqueue(path, name, false);
        } else {
            getOrLoadTexture(path, name);
        }
    }

    /**
     * Queues a texture load whatever deferred holds and records the name for allTexturesLoaded.
     * The same name queued twice appears twice in both queues.
     */
    public void enqueue(String path, String name, boolean staged) {
        this.queue.addLast(new LoadTask(this.textureTask, path, name, staged));
        this.pendingNames.addLast(name);
        this.queuedCount += 1.0f;
    }

    /**
     * Spreads queued loading across frames. One task runs on every call, a second only if the
     * first took under 10 ms, and up to two more while under 11 ms have passed. So a call runs
     * between one and four tasks, or none on an empty queue; a first load of 12 ms ends the call
     * after one task.
     */
    public void processWithinBudget() {
        long now = System.currentTimeMillis();
        if (!this.queue.isEmpty()) {
            processNext();
        }
        if (System.currentTimeMillis() - now < 10) {
            if (!this.queue.isEmpty()) {
                processNext();
            }
            if (System.currentTimeMillis() - now >= 11) {
                return;
            }
            if (!this.queue.isEmpty()) {
                processNext();
            }
            if (System.currentTimeMillis() - now < 11 && !this.queue.isEmpty()) {
                processNext();
            }
        }
    }

    /**
     * A loaded Model paired with the SpriteRenderer built on it; dispose frees only the renderer.
     */
    public static class LoadedSprite {
        public Model model;
        public SpriteRenderer renderer;

        public LoadedSprite(Model model, SpriteRenderer renderer) {
            this.model = model;
            this.renderer = renderer;
        }

        public void dispose() {
            this.renderer.dispose();
        }
    }
}
