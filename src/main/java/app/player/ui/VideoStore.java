/*
 * Static, process-wide holder for a list of folders and a loaded flag.
 */
package app.player.ui;

import app.video.model.FolderModel;

import java.util.ArrayList;

public class VideoStore {


    public static ArrayList<FolderModel> folders=new ArrayList<>();

    public static boolean loaded=false;

}
