/*
 * Level variant whose entity container is a SpawnLayer, with methods that pass runtime spawn and
 * coin-group requests straight to it.
 */
package game.level;

import com.raldavik.mkenin.runner.GameState;

public class ObjectLayer extends RunnerLevel {

    public ObjectLayer(GameState game) {
        super(game);
    }

    @Override
    protected void initEntities(int levelIndex) {
        entities = new SpawnLayer(game, world, levelIndex, levelWidth);
    }

    /**
     * Each forwarding method casts entities, which works because initEntities installed a
     * SpawnLayer.
     */
    public void addBall(int id, float x, float y, int zIdx, boolean isAdvanced) {
        ((SpawnLayer) entities).spawnBall(id, x, y, zIdx, isAdvanced);
    }

    public void addLampBall(int id, float x, float y, int zIdx, boolean advanced) {
        ((SpawnLayer) entities).spawnLampBall(id, x, y, zIdx, advanced);
    }

    public void addHangingBall(int id, float x, float y, int zIdx) {
        ((SpawnLayer) entities).spawnHangingBall(id, x, y, zIdx);
    }

    public void animateGroup(int id) {
        ((SpawnLayer) entities).animateGroup(id);
    }


}
