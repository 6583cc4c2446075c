package com.zenbetro.filepicker.model;

/**
 * Kinds of media-library content; music is the audio of the phone's media library.
 */
public enum FileSystemType {
    music
}
