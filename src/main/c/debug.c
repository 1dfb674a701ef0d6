#include <jni.h>
#include <stdatomic.h>
#include <stdio.h>
#include <time.h>

#define JNI(type, name, ...) JNIEXPORT type JNICALL \
	Java_com_fenreren_debug_##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)

/* Microseconds on the clock since *since, which moves to now. */
static long long lap(clockid_t clock, long long *since) {
	struct timespec now;
	clock_gettime(clock, &now);
	long long elapsed = now.tv_sec * 1000000LL + now.tv_nsec / 1000 - *since;
	*since += elapsed;
	return elapsed;
}

/* CPULoad: CPU time over time, since the library loaded or the previous get. */
static long long cpu_since, wall_since;

JNI(jint, CPULoad_get) {
	long long cpu = lap(CLOCK_PROCESS_CPUTIME_ID, &cpu_since), wall = lap(CLOCK_MONOTONIC, &wall_since);
	return wall ? 100.0 * cpu / wall + 0.5 : 0;
}

__attribute__((constructor)) static void loaded(void) {
	Java_com_fenreren_debug_CPULoad_get(NULL, NULL);
}

/* Framerate: the display's flushes since init or the previous get. */
static atomic_int flushes;
static long long counted_since;
int display_start(int);

void display_flushed(void) {
	flushes++;
}

JNI(jint, Framerate_init, jint fps) {
	flushes = 0;
	lap(CLOCK_MONOTONIC, &counted_since);
	return fps > 0 && display_start(fps) == 0 ? 0 : -1;
}

JNI(jint, Framerate_get) {
	return 1e6 * atomic_exchange(&flushes, 0) / lap(CLOCK_MONOTONIC, &counted_since) + 0.5;
}

/* Trace: a fixed table of records, kept from init on and while there is room. */
#define RECORDS 4096
static struct record { int index, data, has_data; long long time; } records[RECORDS];
static int count;
static long long trace_since;

static void record(int index, int data, int has_data) {
	if (trace_since && count < RECORDS)
		records[count++] = (struct record) {index, data, has_data, lap(CLOCK_MONOTONIC, &(long long) {trace_since})};
}

JNI(void, Trace_init) {
	count = 0;
	lap(CLOCK_MONOTONIC, &trace_since);
}

JNI(void, Trace_time, jint index) {
	record(index, 0, 0);
}

JNI(void, Trace_timeData, jint index, jint data) {
	record(index, data, 1);
}

JNI(void, Trace_printTime) {
	for (struct record *r = records; r < records + count; r++)
		printf(r->has_data ? "%d: %lld us %d\n" : "%d: %lld us\n", r->index, r->time, r->data);
	fflush(stdout);
}
