/*
 * Native library `cleanup`: the file work behind com.zenritro.cleansdk.worker's native methods.
 *
 * Counters are kept per type: 1 images, 2 videos, 3 audio, 4 documents, 5 APKs, 6 all files
 * (the type comes from the file's extension). Every call below except the getters first clears
 * them, so getnumber/getsize always report the last call. They are plain statics updated as the
 * walk goes, because worker's monitor thread reads getnumber(6) while a clean runs.
 *
 *   analyse     walks the tree and counts/sizes the regular files; nothing is deleted.
 *   clean       deletes every regular file in the tree and counts what it deleted; folders stay.
 *   cleanfull   as clean, and also removes the folders the clean left empty (the given folder
 *               itself stays, since it is the storage root).
 *   cleanfull2  removes the whole subtree, the given folder included (used on app folders).
 *   wipe        overwrites free space: writes a temp file of zeros in the folder (bounded), syncs
 *               it and deletes it; getpercent follows the writing.
 *   getprop     reads a property from the build.prop files, then the environment; "" if absent.
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <fcntl.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <unistd.h>

#define TYPES 7
#define TYPE_ALL 6
/* The most one wipe writes, and the free space it leaves untouched. */
#define WIPE_LIMIT (4L * 1024 * 1024)
#define WIPE_MARGIN (16L * 1024 * 1024)
#define WIPE_CHUNK (64 * 1024)

static volatile long long numbers[TYPES];
static volatile long long sizes[TYPES];
static volatile int percent;

enum mode { ANALYSE, CLEAN, CLEAN_FULL, CLEAN_TREE };

static const char *image_ext[] = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", NULL};
static const char *video_ext[] = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "ts", "webm", NULL};
static const char *audio_ext[] = {"mp3", "wav", "aac", "amr", "flac", "ogg", "m4a", "wma", "opus", NULL};
static const char *doc_ext[] = {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "wps", "csv", NULL};
static const char *apk_ext[] = {"apk", NULL};
static const char **type_ext[] = {NULL, image_ext, video_ext, audio_ext, doc_ext, apk_ext};

static void reset(void) {
    int i;
    for (i = 0; i < TYPES; ++i) {
        numbers[i] = 0;
        sizes[i] = 0;
    }
    percent = 0;
}

/* 1..5 from the extension, 0 for any other file. */
static int file_type(const char *name) {
    const char *dot = strrchr(name, '.');
    int t, i;
    if (dot == NULL || dot == name) return 0;
    for (t = 1; t <= 5; ++t) {
        for (i = 0; type_ext[t][i] != NULL; ++i) {
            if (strcasecmp(dot + 1, type_ext[t][i]) == 0) return t;
        }
    }
    return 0;
}

static void count(const char *name, long long size) {
    int t = file_type(name);
    if (t != 0) {
        numbers[t]++;
        sizes[t] += size;
    }
    numbers[TYPE_ALL]++;
    sizes[TYPE_ALL] += size;
}

/* Walks dir without following links; returns 1 when dir is empty afterwards. */
static int walk(const char *dir, enum mode mode) {
    DIR *d = opendir(dir);
    struct dirent *e;
    int empty = 1;
    if (d == NULL) return 0;
    while ((e = readdir(d)) != NULL) {
        struct stat st;
        char *child;
        if (strcmp(e->d_name, ".") == 0 || strcmp(e->d_name, "..") == 0) continue;
        child = malloc(strlen(dir) + strlen(e->d_name) + 2);
        if (child == NULL) {
            empty = 0;
            continue;
        }
        sprintf(child, "%s/%s", dir, e->d_name);
        if (lstat(child, &st) != 0) {
            empty = 0;
        } else if (S_ISDIR(st.st_mode)) {
            int child_empty = walk(child, mode);
            if (!(child_empty && (mode == CLEAN_FULL || mode == CLEAN_TREE) && rmdir(child) == 0)) {
                empty = 0;
            }
        } else if (S_ISREG(st.st_mode)) {
            if (mode == ANALYSE) {
                count(e->d_name, st.st_size);
                empty = 0;
            } else if (unlink(child) == 0) {
                count(e->d_name, st.st_size);
            } else {
                empty = 0;
            }
        } else if (!(mode == CLEAN_TREE && unlink(child) == 0)) {
            /* Links and other special entries go only with a whole subtree. */
            empty = 0;
        }
        free(child);
    }
    closedir(d);
    return empty;
}

static void run(JNIEnv *env, jstring path, enum mode mode) {
    const char *dir;
    reset();
    if (path == NULL) return;
    dir = (*env)->GetStringUTFChars(env, path, NULL);
    if (dir == NULL) return;
    if (walk(dir, mode) && mode == CLEAN_TREE) rmdir(dir);
    (*env)->ReleaseStringUTFChars(env, path, dir);
    percent = 100;
}

JNIEXPORT jlong JNICALL Java_com_zenritro_cleansdk_worker_getnumber(JNIEnv *env, jclass cls, jint type) {
    if (type < 1 || type >= TYPES) return 0;
    return (jlong) numbers[type];
}

JNIEXPORT jlong JNICALL Java_com_zenritro_cleansdk_worker_getsize(JNIEnv *env, jclass cls, jint type) {
    if (type < 1 || type >= TYPES) return 0;
    return (jlong) sizes[type];
}

JNIEXPORT jint JNICALL Java_com_zenritro_cleansdk_worker_getpercent(JNIEnv *env, jclass cls) {
    return percent;
}

/*
 * collect tells whether the counters are wanted for a clean that follows (worker's progress
 * denominator) or for a report; both need the same full count, so the walk is the same.
 */
JNIEXPORT void JNICALL Java_com_zenritro_cleansdk_worker_analyse(JNIEnv *env, jclass cls, jstring path, jboolean collect) {
    run(env, path, ANALYSE);
}

JNIEXPORT void JNICALL Java_com_zenritro_cleansdk_worker_clean(JNIEnv *env, jclass cls, jstring path) {
    run(env, path, CLEAN);
}

JNIEXPORT void JNICALL Java_com_zenritro_cleansdk_worker_cleanfull(JNIEnv *env, jclass cls, jstring path) {
    run(env, path, CLEAN_FULL);
}

JNIEXPORT void JNICALL Java_com_zenritro_cleansdk_worker_cleanfull2(JNIEnv *env, jclass cls, jstring path) {
    run(env, path, CLEAN_TREE);
}

/* The bytes written are reported as getsize(6), the temp file as getnumber(6). */
JNIEXPORT void JNICALL Java_com_zenritro_cleansdk_worker_wipe(JNIEnv *env, jclass cls, jstring path) {
    const char *dir;
    char *file;
    struct statvfs vfs;
    long long total = 0, written = 0;
    static char zeros[WIPE_CHUNK];
    int fd;
    reset();
    if (path == NULL) return;
    dir = (*env)->GetStringUTFChars(env, path, NULL);
    if (dir == NULL) return;
    if (statvfs(dir, &vfs) == 0) {
        total = (long long) vfs.f_bavail * vfs.f_frsize - WIPE_MARGIN;
        if (total > WIPE_LIMIT) total = WIPE_LIMIT;
    }
    file = malloc(strlen(dir) + 32);
    if (file != NULL && total > 0) {
        sprintf(file, "%s/.wipe.%ld.tmp", dir, (long) getpid());
        fd = open(file, O_WRONLY | O_CREAT | O_TRUNC, 0600);
        if (fd >= 0) {
            while (written < total) {
                long long left = total - written;
                ssize_t n = write(fd, zeros, left < WIPE_CHUNK ? (size_t) left : WIPE_CHUNK);
                if (n <= 0) break;
                written += n;
                sizes[TYPE_ALL] = written;
                percent = (int) (written * 100 / total);
            }
            fsync(fd);
            close(fd);
            unlink(file);
            numbers[TYPE_ALL] = 1;
        }
    }
    free(file);
    (*env)->ReleaseStringUTFChars(env, path, dir);
    percent = 100;
}

/* "name=value" lines of the build.prop files, then the environment. */
JNIEXPORT jstring JNICALL Java_com_zenritro_cleansdk_worker_getprop(JNIEnv *env, jclass cls, jstring name) {
    static const char *files[] = {"/system/build.prop", "/vendor/build.prop", "/default.prop", NULL};
    char line[1024];
    char value[1024] = "";
    const char *key;
    size_t len;
    int i, found = 0;
    if (name == NULL) return (*env)->NewStringUTF(env, "");
    key = (*env)->GetStringUTFChars(env, name, NULL);
    if (key == NULL) return NULL;
    len = strlen(key);
    for (i = 0; files[i] != NULL && !found; ++i) {
        FILE *f = fopen(files[i], "r");
        if (f == NULL) continue;
        while (fgets(line, sizeof line, f) != NULL) {
            if (strncmp(line, key, len) == 0 && line[len] == '=') {
                strncpy(value, line + len + 1, sizeof value - 1);
                value[strcspn(value, "\r\n")] = '\0';
                found = 1;
                break;
            }
        }
        fclose(f);
    }
    if (!found && getenv(key) != NULL) {
        strncpy(value, getenv(key), sizeof value - 1);
    }
    (*env)->ReleaseStringUTFChars(env, name, key);
    return (*env)->NewStringUTF(env, value);
}
