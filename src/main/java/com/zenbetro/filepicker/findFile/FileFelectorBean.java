/*
 * Plain holder for a set of picker settings: filter strings, single directory paths, lists of
 * directory paths, two tip texts, an import type and a nested import option. It has no logic; each
 * field is set and read through its own accessor pair. FilePrInit.Cnf reads every getter and
 * caches each value under a key equal to the field name, storing the list fields as JSON. The
 * nested option is the exception: its two values go under their own field names. Nothing here
 * checks for null.
 */
package com.zenbetro.filepicker.findFile;

import java.util.List;

public class FileFelectorBean {

  /**
   * Filter strings like this one are cached unchanged by FilePrInit; only filterAll is read back
   * there and split on commas.
   */
  private String filterAudEncode;
  private String filterAudrRemix;
  private String filterAudUpload;
  /**
   * Cached by FilePrInit as one JSON string under albumPaths, not as a list; the other path lists
   * are handled the same way.
   */
  private List<String> albumPaths;
  /**
   * Single-directory path strings such as this one are cached as plain strings, unlike the path
   * lists beside them.
   */
  private String wxAudPath;
  private String filterVidExtract;
  private String qqVidPath;
  private String fileSelTips;
  private String qqImgPath;
  private String qqFilePath;
  private List<String> morePaths;
  private List<String> qqPaths;
  private String qqAudPath;
  private String filterImgDef;
  private String filterVidDef;
  private String fileSelSDCardTips;
  private List<String>wxPaths;
  /**
   * The capital-letter name is also the literal cache key "ImportType". The setter assigns it
   * without this. because the parameter name differs only in case.
   */
  private String ImportType;
  /**
   * FilePrInit calls getImportOpen and getImportTips on this without a null check, so a bean that
   * never had it set throws a NullPointerException there.
   */
  private AppImportOptEntity appImportOpt;
  private String filterAudCut;
  private String wxImgPath;
  private String filterAudDef;
  private String wxFilePath;
  private String filterAudConnect;
  private String wxVidPath;
  /**
   * Comma-separated extension list. FilePrInit splits it on commas into the scan filter and passes
   * a built-in extension list as the lookup default.
   */
  private String filterAll;

  /**
   * Setters only assign, with no copying or validation, so the list setters keep the caller's list
   * reference.
   */
  public void setFilterAudEncode(String filterAudEncode) {
    this.filterAudEncode = filterAudEncode;
  }

  public void setFilterAudrRemix(String filterAudrRemix) {
    this.filterAudrRemix = filterAudrRemix;
  }

  public void setFilterAudUpload(String filterAudUpload) {
    this.filterAudUpload = filterAudUpload;
  }

  public void setAlbumPaths(List<String> albumPaths) {
    this.albumPaths = albumPaths;
  }

  public void setWxAudPath(String wxAudPath) {
    this.wxAudPath = wxAudPath;
  }

  public void setFilterVidExtract(String filterVidExtract) {
    this.filterVidExtract = filterVidExtract;
  }

  public void setQqVidPath(String qqVidPath) {
    this.qqVidPath = qqVidPath;
  }

  public void setFileSelTips(String fileSelTips) {
    this.fileSelTips = fileSelTips;
  }

  public void setQqImgPath(String qqImgPath) {
    this.qqImgPath = qqImgPath;
  }

  public void setQqFilePath(String qqFilePath) {
    this.qqFilePath = qqFilePath;
  }

  public void setImportType(String importType) {
    ImportType = importType;
  }

  public void setMorePaths(List<String> morePaths) {
    this.morePaths = morePaths;
  }

  public void setQqPaths(List<String> qqPaths) {
    this.qqPaths = qqPaths;
  }

  public void setQqAudPath(String qqAudPath) {
    this.qqAudPath = qqAudPath;
  }

  public void setFilterImgDef(String filterImgDef) {
    this.filterImgDef = filterImgDef;
  }

  public void setFilterVidDef(String filterVidDef) {
    this.filterVidDef = filterVidDef;
  }

  public void setFileSelSDCardTips(String fileSelSDCardTips) {
    this.fileSelSDCardTips = fileSelSDCardTips;
  }

  public void setWxPaths(List<String> wxPaths) {
    this.wxPaths = wxPaths;
  }

  public void setAppImportOpt(AppImportOptEntity appImportOpt) {
    this.appImportOpt = appImportOpt;
  }

  public void setFilterAudCut(String filterAudCut) {
    this.filterAudCut = filterAudCut;
  }

  public void setWxImgPath(String wxImgPath) {
    this.wxImgPath = wxImgPath;
  }

  public void setFilterAudDef(String filterAudDef) {
    this.filterAudDef = filterAudDef;
  }

  public void setWxFilePath(String wxFilePath) {
    this.wxFilePath = wxFilePath;
  }

  public void setFilterAudConnect(String filterAudConnect) {
    this.filterAudConnect = filterAudConnect;
  }

  public void setWxVidPath(String wxVidPath) {
    this.wxVidPath = wxVidPath;
  }

  public void setFilterAll(String filterAll) {
    this.filterAll = filterAll;
  }

  /**
   * Getters return the stored reference directly; a list handed in through a setter comes back as
   * the same object, so later changes by the caller show through.
   */
  public String getFilterAudEncode() {
    return filterAudEncode;
  }

  public String getFilterAudrRemix() {
    return filterAudrRemix;
  }

  public String getFilterAudUpload() {
    return filterAudUpload;
  }

  public List<String> getAlbumPaths() {
    return albumPaths;
  }

  public String getWxAudPath() {
    return wxAudPath;
  }

  public String getFilterVidExtract() {
    return filterVidExtract;
  }

  public String getQqVidPath() {
    return qqVidPath;
  }

  public String getFileSelTips() {
    return fileSelTips;
  }

  public String getQqImgPath() {
    return qqImgPath;
  }

  public String getQqFilePath() {
    return qqFilePath;
  }

  public String getImportType() {
    return ImportType;
  }

  public List<String> getMorePaths() {
    return morePaths;
  }

  public List<String> getQqPaths() {
    return qqPaths;
  }

  public String getQqAudPath() {
    return qqAudPath;
  }

  public String getFilterImgDef() {
    return filterImgDef;
  }

  public String getFilterVidDef() {
    return filterVidDef;
  }

  public String getFileSelSDCardTips() {
    return fileSelSDCardTips;
  }

  public List<String> getWxPaths() {
    return wxPaths;
  }

  public AppImportOptEntity getAppImportOpt() {
    return appImportOpt;
  }

  public String getFilterAudCut() {
    return filterAudCut;
  }

  public String getWxImgPath() {
    return wxImgPath;
  }

  public String getFilterAudDef() {
    return filterAudDef;
  }

  public String getWxFilePath() {
    return wxFilePath;
  }

  public String getFilterAudConnect() {
    return filterAudConnect;
  }

  public String getWxVidPath() {
    return wxVidPath;
  }

  public String getFilterAll() {
    return filterAll;
  }

  /**
   * Inner non-static class, so each instance belongs to an enclosing FileFelectorBean, and
   * creating one by hand needs an outer instance, as in bean.new AppImportOptEntity(). Its two
   * strings are cached by FilePrInit under importOpen and importTips.
   */
  public class AppImportOptEntity{

    private String importTips;
    private String importOpen;

    public void setImportTips(String importTips) {
      this.importTips = importTips;
    }

    public void setImportOpen(String importOpen) {
      this.importOpen = importOpen;
    }

    public String getImportTips() {
      return importTips;
    }

    public String getImportOpen() {
      return importOpen;
    }
  }
}
