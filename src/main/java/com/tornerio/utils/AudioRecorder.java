/*
 * Captures mono 16-bit microphone samples on a background thread and later wraps them in a WAV
 * header. start creates the recorder, starts it and launches the writer thread. stop clears
 * isRecording so that thread ends its loop, then halts the recorder, and release frees it. convert
 * should run only once the raw file is complete, because it takes the data length from the file's
 * size before copying.
 */
package com.tornerio.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone as 16-bit PCM at 8000 Hz into rawPath (RecordingWriter writes it, while
 * isRecording stays true); convert then turns that file into a WAV file at targetPath.
 */
public class AudioRecorder {

    static final int SAMPLE_RATE = 8000;

    final String rawPath;
    final String targetPath;
    AudioRecord audioRecord;
    short[] audioBuffer;
    /**
     * It is volatile so the writer thread sees the false that stop writes from another thread.
     */
    volatile boolean isRecording;

    public AudioRecorder(Context context, String rawPath, String targetPath) {
        this.rawPath = rawPath;
        this.targetPath = targetPath;
    }

    public void start() {
        // The smallest buffer, in bytes, that the device accepts for this rate and format.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Each 16-bit sample takes two bytes, so a buffer of 1280 bytes holds 640 shorts.
        audioBuffer = new short[bufferSize / 2];
        audioRecord.startRecording();
        // The flag is set before the thread starts, so the thread's first check already finds
        // recording on.
        isRecording = true;
        new Thread(new RecordingWriter(this, new File(rawPath))).start();
    }

    public void stop() {
        isRecording = false;
        // This is null when start never ran or after release.
        if (audioRecord != null) {
            audioRecord.stop();
        }
    }

    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Writes the recorded samples, read back from the raw file (big-endian, as RecordingWriter
     * writes them), as a WAV file with the given channel count; the raw file is deleted after.
     */
    public void convert(int channels) throws IOException {
        File raw = new File(rawPath);
        // The whole raw file is sample data, so its size in bytes becomes the data chunk size.
        int dataLength = (int) raw.length();
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(raw)));
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(targetPath)));
        try {
            // Bytes per second: with one channel, 8000 × 1 × 2 = 16000.
            int byteRate = SAMPLE_RATE * channels * 2;
            out.writeBytes("RIFF");
            // The RIFF size counts everything after this field: 4 bytes for WAVE, 24 for the fmt
            // chunk and 8 for the data tag and its size, which make 36, plus the samples.
            writeIntLE(out, 36 + dataLength);
            out.writeBytes("WAVEfmt ");
            // A chunk length of 16 and format 1 mark a plain PCM fmt chunk.
            writeIntLE(out, 16);
            writeShortLE(out, 1);
            writeShortLE(out, channels);
            writeIntLE(out, SAMPLE_RATE);
            writeIntLE(out, byteRate);
            // Block align is the number of bytes in one sample frame, so it is 2 for mono.
            writeShortLE(out, channels * 2);
            writeShortLE(out, 16);
            out.writeBytes("data");
            writeIntLE(out, dataLength);
            try {
                while (true) {
                    // readShort reads big-endian, as the writer stored the samples, and each
                    // sample is written back low byte first as WAV requires; EOFException ends the
                    // loop.
                    writeShortLE(out, in.readShort());
                }
            } catch (EOFException end) {
                // all samples copied
            }
        } finally {
            // Both streams are closed even when a write fails, and the raw file is then kept,
            // because delete is reached only on success.
            in.close();
            out.close();
        }
        raw.delete();
    }

    private static void writeIntLE(DataOutputStream out, int value) throws IOException {
        // writeByte keeps only the low 8 bits, so shifting emits the bytes low first: 16000
        // (0x3E80) gives 0x80, 0x3E, 0, 0.
        out.writeByte(value);
        out.writeByte(value >> 8);
        out.writeByte(value >> 16);
        out.writeByte(value >> 24);
    }

    private static void writeShortLE(DataOutputStream out, int value) throws IOException {
        out.writeByte(value);
        out.writeByte(value >> 8);
    }
}
