/*
 * A plain holder whose public fields the adapter, comparator, runnable and tab read and set
 * directly; previews and categories start as empty lists, and the other fields start at Java
 * defaults.
 */
package com.welrovan.theme.store.model;

import java.util.ArrayList;
import java.util.List;

/** One theme of the store's grid. */
public class ThemeItem {
    public String name;
    public String packageName;
    public String dir;
    public String preview;
    public String category;
    public String zipUrl;
    public int index;
    public int id;
    public int like;
    public boolean selected;
    public boolean downloaded;
    public long lastModified;
    public List<String> previews = new ArrayList<String>();
    public List<String> categories = new ArrayList<String>();
}
