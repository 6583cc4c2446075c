package com.zenbetro.filepicker.findFile;

import com.zenbetro.filepicker.bean.Person;

import java.util.List;

/**
 * Hears a FindFileServiceUtils scan, on the scanning thread.
 */
public interface findCall {
    /**
     * Everything found so far.
     */
    void progress(List<Person> personList);

    void finish(List<Person> list);
}
