/* Stand-in for the display device: a thread flushes fps frames a second, at
 * absolute deadlines, and calls display_flushed() at each. */
#include <pthread.h>
#include <time.h>

void display_flushed(void);

static void *flush(void *period) {
	struct timespec deadline;
	clock_gettime(CLOCK_MONOTONIC, &deadline);
	for (;; display_flushed()) {
		deadline.tv_nsec += (long) period;
		deadline.tv_sec += deadline.tv_nsec / 1000000000;
		deadline.tv_nsec %= 1000000000;
		clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &deadline, NULL);
	}
}

int display_start(int fps) {
	pthread_t thread;
	return pthread_create(&thread, NULL, flush, (void *) (1000000000L / fps));
}
