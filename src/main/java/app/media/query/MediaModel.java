/*
 * Holds the results of one video scan as lists and path-keyed maps, which MediaLoader clears and
 * refills in a single shared instance on every cursor. Every collection starts empty except
 * vsmpList, which stays null until MediaLoader sets it.
 */
package app.media.query;

import app.video.model.VideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaModel {
    /**
     * Directory path to its videos in cursor order, filled from folderIndex.
     */
    public HashMap<String, List<VideoModel>> folders;
    public HashMap<String, List<VideoModel>> folderIndex;
    public ArrayList<VideoModel> folderList;
    public HashMap<String, Integer> heights;
    public HashMap<String, Integer> ids;
    public ArrayList<String> keys;
    public ArrayList<String> paths;
    public HashMap<String, Long> sizes;
    public HashMap<String, String> displayNames;
    public HashMap<String, Integer> widths;
    public ArrayList<VideoModel> videos;
    public HashMap<String, Integer> durations;
    /**
     * Null when no folder path ends with /VSMP.
     */
    public List<VideoModel> vsmpList;

    public MediaModel() {
        this.folders = new HashMap<>();
        this.folderIndex = new HashMap<>();
        this.folderList = new ArrayList<>();
        this.videos = new ArrayList<>();
        this.durations = new HashMap<>();
        this.heights = new HashMap<>();
        this.ids = new HashMap<>();
        this.keys = new ArrayList<>();
        this.paths = new ArrayList<>();
        this.sizes = new HashMap<>();
        this.displayNames = new HashMap<>();
        this.widths = new HashMap<>();
    }
}
