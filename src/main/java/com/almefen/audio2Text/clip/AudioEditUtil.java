/*
 * Cuts a WAV file to a time range. Seconds become frame-aligned byte offsets, a new header sized
 * for the range is written to a .temp file, and the matching PCM bytes are copied after it. The
 * temp file then replaces the source. Helper failures are rethrown so cutAudio aborts and keeps
 * the original.
 */
package com.almefen.audio2Text.clip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AudioEditUtil {

    private static final int WAVE_HEAD_SIZE = 44;

    /**
     * 剪切音频
     *
     * @param selectedAudio 选中的Audio
     * @param startTime   开始时间（单位s）
     * @param endTime     结束时间（单位s）
     */
    public static void cutAudio(Audio selectedAudio, float startTime, float endTime) {
        // 没有选择中间某一段，不需要处理
        if (startTime == 0 && endTime == (selectedAudio.getTimeMillis() / 1000f)) {
            // Exact float comparison: the full range would leave the file unchanged, so nothing is
            // written.
            return;
        }

        if (startTime >= endTime) {
            return;
        }

        String audioPath = selectedAudio.getPath();
        int sampleRate = selectedAudio.getSampleRate();
        int channel = selectedAudio.getChannel();
        int bitNum = selectedAudio.getBitNum();
        String audioTempFile = audioPath + ".temp";

        RandomAccessFile rfile = null;
        RandomAccessFile wfile = null;

        try {
            rfile = new RandomAccessFile(audioPath, "rw");
            wfile = new RandomAccessFile(audioTempFile, "rw");

            // Both ends are converted independently, so the copied length is the difference of two
            // frame-aligned offsets and is itself a whole number of frames.
            int fileFormatStartPosition = getPositionFromWave(startTime, sampleRate, channel, bitNum);
            int fileFormatEndPosition = getPositionFromWave(endTime, sampleRate, channel, bitNum);
            int editFileLength = fileFormatEndPosition - fileFormatStartPosition;

            byte[] header = AudioEncodeUtil.getWaveHeader(editFileLength, sampleRate, channel, bitNum);
            copyHeadData(header, wfile);

            // The source offset adds the fixed header size, so this assumes the source header is
            // exactly 44 bytes.
            rfile.seek(fileFormatStartPosition + WAVE_HEAD_SIZE);
            copyData(rfile, wfile, editFileLength);
        } catch (Exception e) {
            e.printStackTrace();
            // 出错时保留源文件，不做替换
            return;
        } finally {
            if (rfile != null) {
                try {
                    rfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (wfile != null) {
                try {
                    wfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 删除源文件，编辑文件临时保存区重命名
        new File(audioPath).delete();
        FileUtils.renameFile(new File(audioTempFile), selectedAudio.getPath());
    }

    /**
     * 按秒获取裁剪对应的音频文件索引
     *
     * @param offset 偏移的秒
     */
    private static int getPositionFromWave(float offset, int sampleRate, int channel, int bitNum) {
        float currentSecond = offset;

        // 每个采样点字节大小
        int blockAlign = (bitNum / 8) * channel;

        // 偏移字节数 = 秒数 * 采样率 * 声道数 * (采样精度 / 8)
        int currentBytes = (int) (currentSecond * sampleRate * channel * (bitNum / 8));

        // 获得可分割的帧数
        int framePosition = currentBytes / blockAlign;

        // 起始位置
        int playPosition = framePosition * blockAlign;

        return playPosition;
    }

    /**
     * 复制头部文件
     *
     * @param headerByte 音频文件格式头部
     * @param kfile      存储的音频文件
     */
    private static void copyHeadData(byte[] headerByte, RandomAccessFile kfile) {
        try {
            kfile.seek(0);
            kfile.write(headerByte);
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapped in an unchecked exception so cutAudio's catch sees it and skips replacing
            // the source.
            throw new RuntimeException(e);
        }
    }

    /**
     * 复制内容
     *
     * @param rfile         源文件读取的RandomAccessFile
     * @param wfile         目的文件写入的RandomAccessFile
     * @param editFileByte  编辑内容的长度
     */
    private static void copyData(RandomAccessFile rfile, RandomAccessFile wfile, int editFileByte) {
        int length = 0;
        byte[] buffer = new byte[2048];
        try {
            // 从源文件的当前位置复制内容
            while ((length = rfile.read(buffer)) != -1) {
                wfile.write(buffer, 0, length);

                editFileByte -= length;
                if (editFileByte <= 0) {
                    return;
                }

                // Shrinks the buffer to the remaining count so the next read cannot copy past the
                // end of the range.
                if (editFileByte < buffer.length) {
                    buffer = new byte[editFileByte];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
