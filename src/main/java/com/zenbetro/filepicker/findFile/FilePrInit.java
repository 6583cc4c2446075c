/*
 * Takes a settings bean, writes each of its values into CacheUtils under fixed string keys, then
 * primes the scan filter and, when the all-files storage permission is held, starts a background
 * scan. The order matters: filterAll is cached before it is read back into
 * FindFileServiceUtils.endlist. Because of this, the scan started afterwards filters with the
 * bean's extension list rather than the default. Lists are stored as JSON text through JsonUtil.
 */
package com.zenbetro.filepicker.findFile;

import android.content.Context;

import com.zenbetro.filepicker.util.CacheUtils;
import com.zenbetro.filepicker.util.JsonUtil;
import com.hjq.permissions.XXPermissions;

public class FilePrInit {
  /**
   * All cache writes run on the caller's thread; only the scan moves to a new thread. A null
   * import option throws after fileSelTips is already cached, so the remaining keys keep their old
   * values.
   */
  public static void Cnf(final Context context, FileFelectorBean bean) {
    CacheUtils.setString(context, "fileSelTips", bean.getFileSelTips());
    CacheUtils.setString(context, "importOpen", bean.getAppImportOpt().getImportOpen());
    CacheUtils.setString(context, "importTips", bean.getAppImportOpt().getImportTips());
    CacheUtils.setString(context, "wxAudPath", bean.getWxAudPath());
    CacheUtils.setString(context, "qqAudPath", bean.getQqAudPath());
    CacheUtils.setString(context, "wxVidPath", bean.getWxVidPath());
    CacheUtils.setString(context, "qqVidPath", bean.getQqVidPath());
    CacheUtils.setString(context, "qqFilePath", bean.getQqFilePath());
    CacheUtils.setString(context, "wxFilePath", bean.getWxFilePath());
    CacheUtils.setString(context, "qqImgPath", bean.getQqImgPath());
    CacheUtils.setString(context, "wxImgPath", bean.getWxImgPath());
    CacheUtils.setString(context, "filterAll", bean.getFilterAll());
    CacheUtils.setString(context, "filterAudrRemix", bean.getFilterAudrRemix());
    CacheUtils.setString(context, "filterAudEncode", bean.getFilterAudEncode());
    CacheUtils.setString(context, "filterAudUpload", bean.getFilterAudUpload());
    CacheUtils.setString(context, "filterVidDef", bean.getFilterVidDef());
    CacheUtils.setString(context, "filterImgDef", bean.getFilterImgDef());
    CacheUtils.setString(context, "filterAudCut", bean.getFilterAudCut());
    CacheUtils.setString(context, "filterVidExtract", bean.getFilterVidExtract());
    CacheUtils.setString(context, "filterAudDef", bean.getFilterAudDef());
    CacheUtils.setString(context, "filterAudConnect", bean.getFilterAudConnect());
    CacheUtils.setString(context, "fileSelSDCardTips", bean.getFileSelSDCardTips());
    CacheUtils.setString(context, "ImportType", bean.getImportType());
    CacheUtils.setString(context, "morePaths", JsonUtil.beanToJson(bean.getMorePaths()));
    CacheUtils.setString(context, "wxPaths", JsonUtil.beanToJson(bean.getWxPaths()));
    CacheUtils.setString(context, "qqPaths", JsonUtil.beanToJson(bean.getQqPaths()));
    CacheUtils.setString(context, "albumPaths", JsonUtil.beanToJson(bean.getAlbumPaths()));
    // Reads back the value just cached, so the default list applies only when the cache holds
    // nothing under filterAll. Splitting keeps spaces, so ".png, .jpg" yields " .jpg" with a
    // leading space. Trailing empty entries are dropped, so ".png,.jpg," gives two items.
    FindFileServiceUtils.endlist = CacheUtils.getString(context, "filterAll",".png,.jpg,.mp4,.mp3,.m4a,.wav,.aac,.wma,.awb,.amr,.flac").split(",");//过滤类型

    // Without this permission no scan starts here, but the cache writes above still take effect.
    if (XXPermissions.hasPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
      // The scan runs on a new plain thread so the caller is not blocked; each call to Cnf starts
      // its own thread.
      new Thread(new Runnable() {
        @Override
        public void run() {
          FindFileServiceUtils.scan(context);
        }
      }).start();
    }
  }
}
