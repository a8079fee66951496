/*
 * Stand-in for the native library "monitor" (the camera heart-rate processor), which can't be had.
 * JNI side of com.hr.monitor.nativeprocessor.FrameProcessorNative; it does the real work:
 *  - each NV21 frame is reduced to the mean red value of its centre (red = Y + 1.402 (Cr - 128));
 *  - a frame counts as covered by a finger when that centre is red-dominant (mean Cr >= 145 and
 *    mean red >= 60); three frames in a row switch the state and call onFingerCovered() /
 *    onFingerLeft(); leaving clears the signal;
 *  - while covered, the red signal of the last 8 s (at least 4 s) is resampled to 30 Hz, its slow
 *    drift removed (2 s moving average) and its autocorrelation searched between 40 and 220 beats
 *    per minute; the first peak of at least 0.85 of the best one gives the beat period;
 *  - a pulse is "living" when that peak is clear (>= 0.5) and the signal moves (std >= 0.02):
 *    changes call onLivenessStatusChanged(Boolean);
 *  - every callback interval (1 s unless set) a living pulse calls onNativeResult(hr, rr, avgHr):
 *    hr in beats per minute, rr the interval in ms between the last two beats (where the signal
 *    rises through its mean from below -sd/2 to above sd/2 within a quarter period each side, at
 *    least half a period apart; 0 when no beat came since the last call),
 *    avgHr the mean of the last 5 estimates.
 * Timestamps are milliseconds. Build: see /work/notes/pom-requests.md (gcc -shared -fPIC).
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SAMPLES 1024
#define WINDOW_MS 8000
#define MIN_SPAN_MS 4000
#define FS 30.0
#define MAX_POINTS 256
#define MIN_BPM 40.0
#define MAX_BPM 220.0
#define SWITCH_FRAMES 3
#define HISTORY 5

typedef struct {
    pthread_mutex_t lock;
    long long t[MAX_SAMPLES];
    double v[MAX_SAMPLES];
    int head, count;
    int covered, coverRun, leaveRun;
    int living; /* -1 unknown, 0 no, 1 yes */
    float hr, rr, avg;
    float hist[HISTORY];
    int histCount, histPos;
    long long lastFrameMs, lastCallbackMs;
    double lastBeatMs;
    float intervalMs;
} Monitor;

static pthread_mutex_t logLock = PTHREAD_MUTEX_INITIALIZER;
static char logBuf[8192];
static size_t logLen = 0;

static void addLog(const char *line) {
    pthread_mutex_lock(&logLock);
    size_t n = strlen(line);
    if (logLen + n + 2 >= sizeof(logBuf)) logLen = 0;
    memcpy(logBuf + logLen, line, n);
    logLen += n;
    logBuf[logLen++] = '\n';
    logBuf[logLen] = 0;
    pthread_mutex_unlock(&logLock);
}

static void clearSignal(Monitor *m) {
    m->head = 0;
    m->count = 0;
    m->hr = 0;
    m->rr = 0;
    m->avg = 0;
    m->histCount = 0;
    m->histPos = 0;
    m->living = -1;
    m->lastCallbackMs = -1;
    m->lastBeatMs = -1;
}

static void resetAll(Monitor *m) {
    clearSignal(m);
    m->covered = 0;
    m->coverRun = 0;
    m->leaveRun = 0;
    m->lastFrameMs = -1;
}

/* Sample i (0 = oldest) of the ring. */
static long long sampleT(Monitor *m, int i) { return m->t[(m->head - m->count + i + MAX_SAMPLES) % MAX_SAMPLES]; }
static double sampleV(Monitor *m, int i) { return m->v[(m->head - m->count + i + MAX_SAMPLES) % MAX_SAMPLES]; }

/* Estimates the pulse from the stored signal; returns bpm, 0 when there is too little data,
 * sets *clear to whether the pulse is clear enough to be living and *rr to the last beat interval
 * in ms (0 when there is no beat since the one found before). */
static double estimate(Monitor *m, int *clear, double *rr) {
    *clear = 0;
    if (m->count < 2) return 0;
    long long end = sampleT(m, m->count - 1);
    int first = 0;
    while (first < m->count - 1 && end - sampleT(m, first) > WINDOW_MS) first++;
    long long start = sampleT(m, first);
    if (end - start < MIN_SPAN_MS) return 0;

    static const double step = 1000.0 / FS;
    double x[MAX_POINTS], d[MAX_POINTS];
    int n = (int) ((end - start) / step) + 1;
    if (n > MAX_POINTS) n = MAX_POINTS;
    int j = first;
    for (int i = 0; i < n; i++) {
        double ti = start + i * step;
        while (j < m->count - 2 && sampleT(m, j + 1) < ti) j++;
        double t0 = sampleT(m, j), t1 = sampleT(m, j + 1);
        double v0 = sampleV(m, j), v1 = sampleV(m, j + 1);
        x[i] = t1 > t0 ? v0 + (v1 - v0) * (ti - t0) / (t1 - t0) : v0;
    }
    int half = (int) FS; /* 2 s window, centred */
    double var = 0;
    for (int i = 0; i < n; i++) {
        int a = i - half < 0 ? 0 : i - half, b = i + half >= n ? n - 1 : i + half;
        double s = 0;
        for (int k = a; k <= b; k++) s += x[k];
        d[i] = x[i] - s / (b - a + 1);
        var += d[i] * d[i];
    }
    double sd = sqrt(var / n);

    int lmin = (int) floor(FS * 60.0 / MAX_BPM), lmax = (int) ceil(FS * 60.0 / MIN_BPM);
    double r[64];
    double best = -2;
    for (int l = lmin - 1; l <= lmax + 1; l++) {
        double sxy = 0, sxx = 0, syy = 0;
        for (int i = 0; i + l < n; i++) {
            sxy += d[i] * d[i + l];
            sxx += d[i] * d[i];
            syy += d[i + l] * d[i + l];
        }
        r[l - lmin + 1] = (sxx > 0 && syy > 0) ? sxy / sqrt(sxx * syy) : 0;
        if (l >= lmin && l <= lmax && r[l - lmin + 1] > best) best = r[l - lmin + 1];
    }
    if (best <= 0) return 0;
    int pick = -1;
    for (int l = lmin; l <= lmax; l++) {
        double c = r[l - lmin + 1], p = r[l - lmin], q = r[l - lmin + 2];
        if (c >= p && c >= q && c >= 0.85 * best) { pick = l; break; }
    }
    if (pick < 0) return 0;
    double c = r[pick - lmin + 1], p = r[pick - lmin], q = r[pick - lmin + 2];
    double den = p - 2 * c + q;
    double lag = pick + (den != 0 ? 0.5 * (p - q) / den : 0);
    *clear = best >= 0.5 && sd >= 0.02;
    double beat[2];
    int found = 0, h = (int) (lag / 2);
    for (int i = n - 2; i >= 0 && found < 2; i--) {
        int below = 0, above = 0;
        for (int k = 1; k <= h / 2; k++) {
            below |= i - k >= 0 && d[i - k] < -sd / 2;
            above |= i + 1 + k < n && d[i + 1 + k] > sd / 2;
        }
        if (d[i] >= 0 || d[i + 1] < 0 || !below || !above) continue;
        double t = start + (i + d[i] / (d[i] - d[i + 1])) * step;
        if (found == 0 || beat[0] - t >= h * step) beat[found++] = t;
    }
    *rr = 0;
    if (found == 2 && beat[0] - m->lastBeatMs > h * step) {
        *rr = beat[0] - beat[1];
        m->lastBeatMs = beat[0];
    }
    return 60.0 * FS / lag;
}

enum { EV_COVERED = 1, EV_LEFT = 2, EV_LIVE = 4, EV_DEAD = 8, EV_RESULT = 16 };

static void dispatch(JNIEnv *env, jobject thiz, int events, float hr, float rr, float avg) {
    if (!events) return;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    if (events & EV_COVERED) {
        jmethodID mid = (*env)->GetMethodID(env, cls, "onFingerCovered", "()V");
        if (mid) (*env)->CallVoidMethod(env, thiz, mid);
    }
    if (events & EV_LEFT) {
        jmethodID mid = (*env)->GetMethodID(env, cls, "onFingerLeft", "()V");
        if (mid) (*env)->CallVoidMethod(env, thiz, mid);
    }
    if (events & (EV_LIVE | EV_DEAD)) {
        jmethodID mid = (*env)->GetMethodID(env, cls, "onLivenessStatusChanged", "(Z)V");
        if (mid) (*env)->CallVoidMethod(env, thiz, mid, (jboolean) ((events & EV_LIVE) != 0));
    }
    if (events & EV_RESULT) {
        jmethodID mid = (*env)->GetMethodID(env, cls, "onNativeResult", "(FFF)V");
        if (mid) (*env)->CallVoidMethod(env, thiz, mid, (jfloat) hr, (jfloat) rr, (jfloat) avg);
    }
    (*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT jlong JNICALL
Java_com_hr_monitor_nativeprocessor_FrameProcessorNative_nativeInit(JNIEnv *env, jobject thiz) {
    Monitor *m = calloc(1, sizeof(Monitor));
    if (!m) return 0;
    pthread_mutex_init(&m->lock, NULL);
    m->intervalMs = 1000;
    resetAll(m);
    addLog("init");
    return (jlong) (intptr_t) m;
}

JNIEXPORT void JNICALL
Java_com_hr_monitor_nativeprocessor_FrameProcessorNative_nativeDestroy(JNIEnv *env, jobject thiz, jlong handle) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (!m) return;
    pthread_mutex_destroy(&m->lock);
    free(m);
    addLog("destroy");
}

JNIEXPORT jfloat JNICALL
Java_com_hr_monitor_nativeprocessor_FrameProcessorNative_nativeProcessFrame(JNIEnv *env, jobject thiz, jlong handle,
        jbyteArray data, jint width, jint height, jlong timestamp) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (!m || !data || width <= 0 || height <= 0) return -1;
    jsize len = (*env)->GetArrayLength(env, data);
    long long ySize = (long long) width * height;
    if (len < ySize) return -1;
    int hasChroma = len >= ySize + 2 * ((width / 2) * (height / 2));
    jbyte *px = (*env)->GetPrimitiveArrayCritical(env, data, NULL);
    if (!px) return -1;
    /* centre half of the frame, every second pixel */
    int x0 = width / 4, x1 = width - width / 4, y0 = height / 4, y1 = height - height / 4;
    double sumY = 0, sumV = 0;
    long cnt = 0;
    for (int y = y0; y < y1; y += 2) {
        for (int x = x0; x < x1; x += 2) {
            sumY += (unsigned char) px[(long long) y * width + x];
            sumV += hasChroma ? (unsigned char) px[ySize + (long long) (y / 2) * width + (x / 2) * 2] : 128;
            cnt++;
        }
    }
    (*env)->ReleasePrimitiveArrayCritical(env, data, px, JNI_ABORT);
    if (cnt == 0) return -1;
    double meanY = sumY / cnt, meanV = sumV / cnt;
    double red = meanY + 1.402 * (meanV - 128);
    int coveredNow = meanV >= 145 && red >= 60;

    int events = 0;
    float hr, rr, avg;
    char line[128];
    pthread_mutex_lock(&m->lock);
    if (m->lastFrameMs >= 0 && timestamp < m->lastFrameMs) clearSignal(m); /* clock restarted */
    m->lastFrameMs = timestamp;
    if (coveredNow) {
        m->leaveRun = 0;
        if (!m->covered && ++m->coverRun >= SWITCH_FRAMES) {
            m->covered = 1;
            clearSignal(m);
            events |= EV_COVERED;
            addLog("finger covered");
        }
    } else {
        m->coverRun = 0;
        if (m->covered && ++m->leaveRun >= SWITCH_FRAMES) {
            m->covered = 0;
            clearSignal(m);
            events |= EV_LEFT;
            addLog("finger left");
        }
    }
    if (m->covered && coveredNow) {
        m->t[m->head] = timestamp;
        m->v[m->head] = red;
        m->head = (m->head + 1) % MAX_SAMPLES;
        if (m->count < MAX_SAMPLES) m->count++;
        if (m->lastCallbackMs < 0) m->lastCallbackMs = timestamp;
        if (timestamp - m->lastCallbackMs >= m->intervalMs) {
            m->lastCallbackMs = timestamp;
            int clear;
            double beatMs;
            double bpm = estimate(m, &clear, &beatMs);
            if (bpm > 0) {
                int living = clear ? 1 : 0;
                if (living != m->living) {
                    m->living = living;
                    events |= living ? EV_LIVE : EV_DEAD;
                }
                if (living) {
                    m->hr = (float) bpm;
                    m->rr = (float) beatMs;
                    m->hist[m->histPos] = m->hr;
                    m->histPos = (m->histPos + 1) % HISTORY;
                    if (m->histCount < HISTORY) m->histCount++;
                    double s = 0;
                    for (int i = 0; i < m->histCount; i++) s += m->hist[i];
                    m->avg = (float) (s / m->histCount);
                    events |= EV_RESULT;
                    snprintf(line, sizeof line, "hr=%.1f rr=%.0f avg=%.1f", m->hr, m->rr, m->avg);
                    addLog(line);
                }
            }
        }
    }
    hr = m->hr;
    rr = m->rr;
    avg = m->avg;
    pthread_mutex_unlock(&m->lock);
    dispatch(env, thiz, events, hr, rr, avg);
    return hr;
}

JNIEXPORT jfloat JNICALL
Java_com_hr_monitor_nativeprocessor_FrameProcessorNative_nativeGetHeartRate(JNIEnv *env, jobject thiz, jlong handle) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (!m) return -1;
    pthread_mutex_lock(&m->lock);
    float v = m->avg;
    pthread_mutex_unlock(&m->lock);
    return v;
}

JNIEXPORT void JNICALL
Java_com_hr_monitor_nativeprocessor_FrameProcessorNative_nativeSetCallbackInterval(JNIEnv *env, jobject thiz,
        jlong handle, jfloat intervalSec) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (!m || intervalSec <= 0) return;
    pthread_mutex_lock(&m->lock);
    m->intervalMs = intervalSec * 1000;
    pthread_mutex_unlock(&m->lock);
}

JNIEXPORT void JNICALL
Java_com_hr_monitor_nativeprocessor_FrameProcessorNative_nativeReset(JNIEnv *env, jobject thiz, jlong handle) {
    Monitor *m = (Monitor *) (intptr_t) handle;
    if (!m) return;
    pthread_mutex_lock(&m->lock);
    resetAll(m);
    pthread_mutex_unlock(&m->lock);
    addLog("reset");
}

JNIEXPORT jstring JNICALL
Java_com_hr_monitor_nativeprocessor_FrameProcessorNative_nativeGetAndClearCachedLogs(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&logLock);
    jstring s = (*env)->NewStringUTF(env, logBuf);
    logLen = 0;
    logBuf[0] = 0;
    pthread_mutex_unlock(&logLock);
    return s;
}
