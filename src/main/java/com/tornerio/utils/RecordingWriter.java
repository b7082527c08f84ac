/*
 * Runnable that copies raw audio samples from an AudioRecorder into a file while the recorder's
 * isRecording flag stays true. Another thread has to clear that flag to end the loop. Each buffer
 * element is written as a two-byte big-endian value.
 */
package com.tornerio.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class RecordingWriter implements Runnable {
    final AudioRecorder recorder;
    final File outputFile;

    RecordingWriter(AudioRecorder recorder, File outputFile) {
        this.recorder = recorder;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile)));
            while (recorder.isRecording) {
                int readBytes = recorder.audioRecord.read(recorder.audioBuffer, 0, recorder.audioBuffer.length);
                Logger.error("yyc", "readSize=========>>" + readBytes);
                // Writes only the readBytes entries filled by this read; a zero or negative count
                // writes nothing.
                for (int i = 0; i < readBytes; i++) {
                    dos.writeShort(recorder.audioBuffer[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flush and close are nested so the file is still closed when flushing fails.
            if (dos != null) {
                try {
                    dos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
