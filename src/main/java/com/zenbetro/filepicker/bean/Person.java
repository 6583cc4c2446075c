/*
 * Holds one picked file's path together with a checked flag, a numeric time and an info string.
 * Sorting reads the file on disk at compare time, and the static FileSelectActivity.shortFlg picks
 * which attribute is read, so the same list orders differently once that flag changes. Equality
 * and hash code rest on the path alone.
 */
package com.zenbetro.filepicker.bean;

import com.zenbetro.filepicker.activity.FileSelectActivity;

import java.io.File;
import java.io.Serializable;

public class Person implements Serializable, Comparable<Person> {
    private String path;
    private boolean isChecked = false;
    /**
     * Stored value only; compareTo reads the file's own timestamp from disk instead of this field.
     */
    public long time = 0;
    public String info;

    public Person(String path) {
        this.path = path;
    }

    public Person(String path, long time, String info) {
        this.path = path;
        this.time = time;
        this.info = info;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return path;
    }

    public void setTitle(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int compareTo(Person another) {
        // A null argument ranks below this object.
        if (another == null) {

            return 1;
        }
        // Sort modes 0 and 1 order by modification time, others by file size, larger first
        if(FileSelectActivity.shortFlg==0||FileSelectActivity.shortFlg ==1) {
            // File.lastModified gives 0 for a missing file, so such entries drop to the end.
            // Example: another at 2000 and this at 1000 gives 1, placing this after another, so
            // the newest comes first.
            long anotherlong = new File(another.getTitle()).lastModified();
            long thislong = new File(this.getTitle()).lastModified();
            if (anotherlong > thislong) {
                return 1;
            } else if ((anotherlong < thislong)) {
                return -1;
            } else {
                return 0;
            }
        }else{

            long anotherlong = new File(another.getTitle()).length();
            long thislong = new File(this.getTitle()).length();
            if (anotherlong > thislong) {
                return 1;
            } else if ((anotherlong < thislong)) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // A String argument counts as equal when it matches the path.
        if (o instanceof String) {
            return o.equals(path);
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Person person = (Person) o;
        return path.equals(person.path);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0; otherwise this is the path's own hash, in step with equals.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "Person{" +
                "Title='" + path + '\'' +
                ", isChecked=" + isChecked +
                ", time=" + time +
                ", info='" + info + '\'' +
                '}';
    }
}
