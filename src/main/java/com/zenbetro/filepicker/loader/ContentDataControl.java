/*
 * Holds one list per FileSystemType. Each list is created empty on first request and returned as
 * the same object afterwards, so every caller reads and changes one shared list.
 */
package com.zenbetro.filepicker.loader;

import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.model.FileSystemType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The media-library lists ContentDataLoadTask fills, one live list per type.
 */
public class ContentDataControl {
    private static final Map<FileSystemType, List<Person>> lists = new HashMap<>();

    /**
     * Synchronized, so two first calls for one type can't create two lists.
     */
    public static synchronized List<Person> getFileItemListByType(FileSystemType type) {
        List<Person> list = lists.get(type);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(type, list);
        }
        return list;
    }
}
