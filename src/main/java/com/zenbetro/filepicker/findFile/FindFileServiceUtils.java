/*
 * Finds files for a picker tab by walking every folder stored for that tab, keeps the result as
 * JSON in CacheUtils under a key per tab and kind, and reports it through findCall. On API 30 and
 * up, folders of tabs 2 and 3 under Android/data are walked through a granted document tree, and
 * each matching file is copied into the app's own folder so it has a plain path. Other folders are
 * walked as plain files. scan runs all eight tab and kind pairs one after another on the calling
 * thread.
 */
package com.zenbetro.filepicker.findFile;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.support.v4.provider.DocumentFile;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zenbetro.filepicker.bean.Person;
import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.DocumentFileUriUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.zenbetro.filepicker.util.SDKVersionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Scans the folders configured for a picker tab (1 album, 2 WeChat, 3 QQ, 4 more) for files
 * whose names end with one of endlist. The result of each tab is kept under
 * "voiceFileList_" + type + "_" + isVideo, so a tab shows the last result at once.
 */
public class FindFileServiceUtils {
    /**
     * 过滤类型; FilePrInit replaces it with the configured "filterAll".
     */
    public static String[] endlist = ".png,.jpg,.mp4,.mp3,.m4a,.wav,.aac,.wma,.awb,.amr,.flac".split(",");

    /**
     * Refreshes the stored result of every tab.
     */
    public static void scan(Context context) {
        // Each tab is scanned for isVideo false and true, since the key differs between the two,
        // and for tabs 2 and 3 one folder key does too.
        for (int type = 1; type <= 4; type++) {
            new FindFileServiceUtils().startFindfile(context, type, false, null);
            new FindFileServiceUtils().startFindfile(context, type, true, null);
        }
    }

    /**
     * Reports the stored result first, or, when there is none, the list so far after each folder;
     * then the whole sorted list (newest first) and finish. call may be null (scan only stores the
     * result).
     */
    public void startFindfile(Context context, int type, boolean isVideo, findCall call) {
        // For example, type 2 with isVideo true gives "voiceFileList_2_true".
        String key = "voiceFileList_" + type + "_" + isVideo;
        // A missing or unparsable entry makes JsonUtil return null, which toList turns into an
        // empty list.
        List<Person> cached = toList(JsonUtil.parseJsonToList(CacheUtils.getString(context, key, ""),
                new TypeToken<List<Person>>() {
                }.getType()));
        // With a stored result, the caller sees it at once and gets no partial lists; without one,
        // it gets the list after each folder instead.
        if (call != null && !cached.isEmpty()) {
            call.progress(cached);
        }
        List<Person> found = new ArrayList<>();
        // Paths already added, so a file reached through two overlapping folders is listed once.
        Set<String> seen = new LinkedHashSet<>();
        DocumentFile tree = null;
        String treeDir = null;
        if (SDKVersionUtil.getSDKVersionNumber() >= 30 && (type == 2 || type == 3)) {
            // Android/data is only readable through the granted document tree.
            String uri;
            // From API 33, each of the two tabs has its own tree, read from its own stored key and
            // rooted at that app's folder. Below 33, one tree covers all of Android/data, and it
            // is used only when isGrant finds the grant.
            if (SDKVersionUtil.getSDKVersionNumber() >= 33) {
                uri = CacheUtils.getString(context, type == 2 ? "documentFileWxUri" : "documentFileQqUri");
                treeDir = "Android/data/" + (type == 2 ? "com.tencent.mm" : "com.tencent.mobileqq");
            } else {
                uri = DocumentFileUriUtils.isGrant(context) ? DocumentsContract.buildTreeDocumentUri(
                        DocumentFileUriUtils.AUTHORITY, "primary:Android/data").toString() : null;
                treeDir = "Android/data";
            }
            // With no URI, tree stays null, and folders under treeDir are skipped rather than
            // walked as files.
            if (!TextUtils.isEmpty(uri)) {
                tree = DocumentFile.fromTreeUri(context, Uri.parse(uri));
            }
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String dir : folders(context, type, isVideo)) {
            // Relative entries sit under the storage root; e.g. root "/storage/emulated/0" and
            // "Android/data/x/files" give path "/storage/emulated/0/Android/data/x/files" and
            // relative "Android/data/x/files".
            String path = dir.startsWith("/") ? dir : root + "/" + dir;
            String relative = path.startsWith(root + "/") ? path.substring(root.length() + 1) : path;
            // The added slashes let treeDir itself match, while a sibling such as "Android/data2"
            // does not.
            if (treeDir != null && (relative + "/").startsWith(treeDir + "/")) {
                if (tree != null) {
                    DocumentFile doc = tree;
                    // With the example above and treeDir "Android/data", this splits "/x/files"
                    // into "", "x" and "files". The empty part is skipped, each name steps one
                    // level down, and doc becomes null if a level is missing.
                    for (String name : relative.substring(treeDir.length()).split("/")) {
                        if (doc != null && !name.isEmpty()) {
                            doc = doc.findFile(name);
                        }
                    }
                    if (doc != null) {
                        walk(context, doc, found, seen);
                    }
                }
            } else {
                walk(new File(path), found, seen);
            }
            // A copy is passed, so later adds don't change a list the caller already holds.
            if (call != null && cached.isEmpty()) {
                call.progress(new ArrayList<>(found));
            }
        }
        // Newest first, by the time stored in each Person.
        Collections.sort(found, new Comparator<Person>() {
            @Override
            public int compare(Person a, Person b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        // Stored before the final calls, so the next scan of this tab and kind reports this result
        // first.
        CacheUtils.setString(context, key, JsonUtil.beanToJson(found));
        if (call != null) {
            // The final list goes to progress as well and then to finish, both as the same list
            // object.
            call.progress(found);
            call.finish(found);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> toStrings(Object list) {
        // Casts the unchecked Gson result; null becomes an empty list so callers can iterate
        // without a check.
        return list == null ? new ArrayList<String>() : (List<String>) list;
    }

    @SuppressWarnings("unchecked")
    private static List<Person> toList(Object list) {
        return list == null ? new ArrayList<Person>() : (List<Person>) list;
    }

    /**
     * The folders stored for a tab by FilePrInit.Cnf and the app's config.
     */
    private static Set<String> folders(Context context, int type, boolean isVideo) {
        String[] lists;
        String[] singles;
        if (type == 1) {
            lists = new String[]{"albumPaths"};
            singles = new String[0];
        } else if (type == 2) {
            lists = new String[]{"wxPaths", "audioWxPath", "wxPathsEx"};
            singles = new String[]{isVideo ? "wxVidPath" : "wxAudPath", "wxFilePath", "wxImgPath"};
        } else if (type == 3) {
            lists = new String[]{"qqPaths", "audioQQPath"};
            singles = new String[]{isVideo ? "qqVidPath" : "qqAudPath", "qqFilePath", "qqImgPath"};
        } else {
            lists = new String[]{"morePaths", "audioPath"};
            singles = new String[0];
        }
        // Keeps insertion order and collapses a folder named under several keys into one entry.
        Set<String> folders = new LinkedHashSet<>();
        // These keys hold JSON lists of folders; missing or bad JSON adds nothing.
        for (String key : lists) {
            folders.addAll(toStrings(JsonUtil.parseJsonToList(CacheUtils.getString(context, key, ""),
                    new TypeToken<List<String>>() {
                    }.getType())));
        }
        for (String key : singles) {
            // These keys hold a single folder each; unset or empty ones are skipped.
            String dir = CacheUtils.getString(context, key, "");
            if (!TextUtils.isEmpty(dir)) {
                folders.add(dir);
            }
        }
        // A JSON list can contain null entries, and the path building in startFindfile needs
        // non-null strings.
        folders.remove(null);
        return folders;
    }

    private static boolean wanted(String name) {
        // A case-sensitive suffix test against endlist.
        for (String end : endlist) {
            if (name.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    private static void walk(File file, List<Person> found, Set<String> seen) {
        // A non-null child array means a readable folder, so the walk recurses into it. Otherwise
        // only a plain file with a wanted name not seen before is added.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                walk(child, found, seen);
            }
        } else if (file.isFile() && wanted(file.getName()) && seen.add(file.getPath())) {
            // A plain file is listed in place, with its own modification time.
            found.add(new Person(file.getPath(), file.lastModified(), ""));
        }
    }

    /**
     * Files in a document tree are copied into a folder per document under the app's "Cache"
     * folder, so the picker and the players get a real path under the file's own name.
     */
    private static void walk(Context context, DocumentFile doc, List<Person> found, Set<String> seen) {
        if (doc.isDirectory()) {
            for (DocumentFile child : doc.listFiles()) {
                walk(context, child, found, seen);
            }
        } else if (doc.getName() != null && wanted(doc.getName())) {
            // The subfolder is the hex hash of the document URI, so documents with the same name
            // from different folders get separate copies; e.g. a hash of 255 gives "Cache/ff".
            File copy = new File(com.dravotra.utils.FileUtils.getAppPath("Cache/"
                    + Integer.toHexString(doc.getUri().toString().hashCode())), doc.getName());
            // The copy path is marked as seen before copying, so a second visit to the same
            // document returns here.
            if (!seen.add(copy.getPath())) {
                return;
            }
            // The file is copied again only when the copy's size differs or the copy is older than
            // the document. A missing copy reads as length 0 and time 0.
            if (copy.length() != doc.length() || copy.lastModified() < doc.lastModified()) {
                try {
                    DocumentFileUriUtils.copyFile(context.getContentResolver().openInputStream(doc.getUri()), copy.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    // copyFile rethrows a failure as a RuntimeException, and the file is then left
                    // out of the result.
                    return;
                }
            }
            // The path is the copy's, but the time is the document's, so sorting follows the
            // original file.
            found.add(new Person(copy.getPath(), doc.lastModified(), ""));
        }
    }
}
