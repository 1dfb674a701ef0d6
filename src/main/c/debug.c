#include <jni.h>
#include <stdatomic.h>
#include <time.h>

/* Microseconds on the given clock. */
static long long micros(clockid_t clock) {
    struct timespec now;
    clock_gettime(clock, &now);
    return now.tv_sec * 1000000LL + now.tv_nsec / 1000;
}

/* CPULoad: the process's CPU time and the time at the start of the period. */
static long long cpu_since, wall_since;

/* The first period starts when the library is loaded, the next at each get(). */
__attribute__((constructor)) static void cpu_start(void) {
    cpu_since = micros(CLOCK_PROCESS_CPUTIME_ID);
    wall_since = micros(CLOCK_MONOTONIC);
}

JNIEXPORT jint JNICALL Java_com_fenreren_debug_CPULoad_get(JNIEnv *env, jclass cls) {
    long long cpu = cpu_since, wall = wall_since;
    cpu_start();
    return wall_since > wall ? 100.0 * (cpu_since - cpu) / (wall_since - wall) + 0.5 : 0;
}

/* Framerate: the display's flushes, counted since init or the previous get. */
static atomic_int flushes;
static long long counted_since;
int display_start(int fps);

void display_flushed(void) {
    flushes++;
}

/* Framerate.OK is 0, Framerate.ERROR -1. */
JNIEXPORT jint JNICALL Java_com_fenreren_debug_Framerate_init(JNIEnv *env, jclass cls, jint fps) {
    flushes = 0;
    counted_since = micros(CLOCK_MONOTONIC);
    return fps > 0 && display_start(fps) == 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_fenreren_debug_Framerate_get(JNIEnv *env, jclass cls) {
    long long since = counted_since;
    counted_since = micros(CLOCK_MONOTONIC);
    return 1e6 * atomic_exchange(&flushes, 0) / (counted_since - since) + 0.5;
}
