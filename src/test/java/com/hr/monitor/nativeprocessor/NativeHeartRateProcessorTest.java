package com.hr.monitor.nativeprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/** Job 7: the pulse of a finger on the camera, from NV21 frames as the camera sources deliver them. */
@RunWith(JUnit4.class)
public class NativeHeartRateProcessorTest {
    private static final int W = 64;
    private static final int H = 48;

    /** An NV21 frame of one colour: luma y, Cr (V) cr, Cb (U) 128. */
    private static byte[] frame(int y, int cr) {
        byte[] data = new byte[W * H * 3 / 2];
        for (int i = 0; i < W * H; i++) {
            data[i] = (byte) y;
        }
        for (int i = W * H; i < data.length; i += 2) {
            data[i] = (byte) cr;
            data[i + 1] = (byte) 128;
        }
        return data;
    }

    @Test
    public void fingerPulsingAt72BpmGivesThatRateThenLeaves() {
        NativeHeartRateProcessor processor = new NativeHeartRateProcessor();
        List<String> events = new ArrayList<>();
        List<float[]> results = new ArrayList<>();
        processor.setOnFingerCoveredCallback(() -> { events.add("covered"); return kotlin.Unit.INSTANCE; });
        processor.setOnFingerLeftCallback(() -> { events.add("left"); return kotlin.Unit.INSTANCE; });
        processor.setOnLivenessStatusCallback(living -> { events.add("living=" + living); return kotlin.Unit.INSTANCE; });
        processor.setOnResultCallback((hr, rr, avg) -> { results.add(new float[]{hr, rr, avg}); return kotlin.Unit.INSTANCE; });

        processor.pushFrameData(frame(100, 180), W, H, 0L);
        assertEquals(-1f, processor.getHeartRate(), 0f);
        processor.initialize();
        long t = 1000L;
        for (int i = 0; i < 300; i++, t += 33) {
            int y = (int) Math.round(100 + 10 * Math.sin(2 * Math.PI * 1.2 * t / 1000.0));
            processor.pushFrameData(frame(y, 180), W, H, t);
        }
        assertEquals("covered", events.get(0));
        assertTrue(events.contains("living=true"));
        assertTrue(results.size() >= 3);
        float[] last = results.get(results.size() - 1);
        assertEquals(72f, last[0], 3f);
        assertEquals(833f, last[1], 35f);
        assertEquals(72f, last[2], 3f);
        assertEquals(last[2], processor.getHeartRate(), 0f);

        for (int i = 0; i < 3; i++, t += 33) {
            processor.pushFrameData(frame(100, 128), W, H, t);
        }
        assertEquals("left", events.get(events.size() - 1));
        assertEquals(0f, processor.getHeartRate(), 0f);

        processor.destroy();
        processor.destroy();
        assertEquals(-1f, processor.getHeartRate(), 0f);
    }
}
