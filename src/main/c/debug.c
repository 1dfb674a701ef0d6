#include <jni.h>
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
