/*
 * Holds a single LevelData reference so it can be passed around and read back.
 */
package app.level.entity;

//=====================================
public class LevelDataHolder     {
   private LevelData data;
   public LevelDataHolder(LevelData ldata) {data = ldata;}
   public LevelData getData(){return data;}
 }
