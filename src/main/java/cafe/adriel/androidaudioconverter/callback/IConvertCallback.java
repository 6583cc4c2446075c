package cafe.adriel.androidaudioconverter.callback;

/**
 * The converter's callback: onSuccess(File), onProgress(int), onFailure(Exception), as ConvertCallback.
 */
public interface IConvertCallback extends ConvertCallback {
}
