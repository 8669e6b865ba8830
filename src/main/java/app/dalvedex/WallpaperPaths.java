/*
 * Builds the app's folder and image paths on external storage once, in a static initializer, so
 * every reader sees the same fixed strings. backgroundImage and cubeImage are files inside
 * backgroundDir and cubeDir, and both folders sit under rootDir.
 */
package app.dalvedex;

import android.os.Environment;

import java.io.File;

/**
 * Absolute paths under external storage, computed once when the class loads, in the
 * "DalveDex" folder.
 */
public final class WallpaperPaths {
  public static final String backgroundDir;
  public static final String backgroundImage;
  public static final String cubeDir;
  public static final String cubeImage;
  public static final String rootDir;

  static {
    var separator = File.separator;
    // Each path joins the storage root with File.separator. With root R and separator "/", this
    // gives R/DalveDex/BackGround, and backgroundImage then becomes
    // R/DalveDex/BackGround/imgBG.jpg.
    backgroundDir = Environment.getExternalStorageDirectory() + separator + "DalveDex"
        + separator + "BackGround";
    backgroundImage = backgroundDir + separator + "imgBG.jpg";
    cubeDir = Environment.getExternalStorageDirectory() + separator + "DalveDex"
        + separator + "Cube";
    cubeImage = cubeDir + separator + "imgCUBE.jpg";
    rootDir = Environment.getExternalStorageDirectory() + separator + "DalveDex";
  }
}
