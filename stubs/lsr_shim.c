/*
 * Stand-in for a UART's line status register, for the control-unit stand-in's pseudo-terminal.
 * Loaded with LD_PRELOAD into the program's JVM only. The serial library asks TIOCSERGETLSR
 * before it reports incoming data; a pseudo-terminal refuses that call, so where the real call
 * fails this answers "transmitter empty" (TIOCSER_TEMT). Every other call passes through.
 * Build: cc -shared -fPIC -o liblsr_shim.so stubs/lsr_shim.c -ldl
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <stdarg.h>
#include <sys/ioctl.h>

int ioctl(int fd, unsigned long request, ...)
{
    static int (*real_ioctl)(int, unsigned long, void *);
    va_list args;
    void *arg;
    int result;

    va_start(args, request);
    arg = va_arg(args, void *);
    va_end(args);
    if (!real_ioctl)
        real_ioctl = (int (*)(int, unsigned long, void *)) dlsym(RTLD_NEXT, "ioctl");
    result = real_ioctl(fd, request, arg);
    if (result == -1 && request == TIOCSERGETLSR && arg) {
        *(int *) arg = TIOCSER_TEMT;
        return 0;
    }
    return result;
}
