/* A stand-in for the display device, which is not rebuilt here: a thread of its
 * own flushes fps frames a second, at absolute deadlines so that the rate does
 * not drift, and calls display_flushed() once a frame. */
#include <pthread.h>
#include <time.h>

void display_flushed(void);

static void *flush(void *period) {
    struct timespec deadline;
    clock_gettime(CLOCK_MONOTONIC, &deadline);
    for (;;) {
        deadline.tv_nsec += (long) period;
        deadline.tv_sec += deadline.tv_nsec / 1000000000;
        deadline.tv_nsec %= 1000000000;
        clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &deadline, NULL);
        display_flushed();
    }
}

/* Starts flushing fps frames a second; 0 when started. */
int display_start(int fps) {
    pthread_t thread;
    return pthread_create(&thread, NULL, flush, (void *) (1000000000L / fps));
}
