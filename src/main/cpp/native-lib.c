/*
 * native-lib: builds the URL of each request that Global sends to the panel server. The server's
 * address is a setting, the "panel.url" system property; each URL carries the device's identity
 * (Global.code, mac, sn, model) and, once logged in, Global.hash.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define URL_MAX 4096

static void append(char *out, const char *text) {
    size_t used = strlen(out);
    snprintf(out + used, URL_MAX - used, "%s", text);
}

/* Appends "&name=value" with the value percent-encoded. */
static void append_param(char *out, const char *name, const char *value) {
    static const char hex[] = "0123456789ABCDEF";
    char encoded[URL_MAX / 2];
    size_t n = 0;
    for (const unsigned char *p = (const unsigned char *) value; *p && n + 4 < sizeof encoded; p++) {
        if ((*p >= 'a' && *p <= 'z') || (*p >= 'A' && *p <= 'Z') || (*p >= '0' && *p <= '9')
                || *p == '-' || *p == '_' || *p == '.' || *p == '~') {
            encoded[n++] = (char) *p;
        } else {
            encoded[n++] = '%';
            encoded[n++] = hex[*p >> 4];
            encoded[n++] = hex[*p & 15];
        }
    }
    encoded[n] = 0;
    append(out, out[strlen(out) - 1] == '?' ? "" : "&");
    append(out, name);
    append(out, "=");
    append(out, encoded);
}

/* Copies a java.lang.String into buf; null gives an empty string. */
static void copy_string(JNIEnv *env, jstring value, char *buf, size_t size) {
    buf[0] = 0;
    if (value == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buf, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    (*env)->DeleteLocalRef(env, value);
}

static void global_field(JNIEnv *env, jclass global, const char *name, char *buf, size_t size) {
    jfieldID field = (*env)->GetStaticFieldID(env, global, name, "Ljava/lang/String;");
    copy_string(env, (jstring) (*env)->GetStaticObjectField(env, global, field), buf, size);
}

/* Starts the URL: the server's address, then the path and "?". */
static void begin(JNIEnv *env, char *out, const char *path) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "panel.url");
    copy_string(env, (jstring) (*env)->CallStaticObjectMethod(env, system, get, key), out, URL_MAX / 2);
    (*env)->DeleteLocalRef(env, key);
    append(out, path);
    append(out, "?");
}

/* Adds the device's identity, and the session hash when one was given by a login. */
static void identity(JNIEnv *env, jclass global, char *out, int with_code, int with_hash) {
    static const char *names[] = {"code", "mac", "sn", "model", "hash"};
    char value[512];
    for (int i = with_code ? 0 : 1; i < 5; i++) {
        if (i == 4 && !with_hash) break;
        global_field(env, global, names[i], value, sizeof value);
        if (i < 4 || value[0]) append_param(out, names[i], value);
    }
}

static jstring request(JNIEnv *env, jclass global, const char *path, const char *name, jint id, int with_code, int with_hash) {
    char out[URL_MAX] = "";
    char number[16];
    begin(env, out, path);
    if (name != NULL) {
        snprintf(number, sizeof number, "%d", (int) id);
        append_param(out, name, number);
    }
    identity(env, global, out, with_code, with_hash);
    return (*env)->NewStringUTF(env, out);
}

#define NATIVE(name) JNIEXPORT jstring JNICALL Java_com_syrerix_BuenoTU_Global_##name

NATIVE(getLogin)(JNIEnv *env, jclass global) { return request(env, global, "/login", NULL, 0, 1, 0); }
NATIVE(getRestore)(JNIEnv *env, jclass global) { return request(env, global, "/restore", NULL, 0, 0, 0); }

NATIVE(getLiveCategories)(JNIEnv *env, jclass global) { return request(env, global, "/live/categories", NULL, 0, 1, 1); }
NATIVE(getLiveStreams)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/live/streams", "category", id, 1, 1); }
NATIVE(getLiveCatEpg)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/live/epg", "category", id, 1, 1); }

NATIVE(getMovieCategories)(JNIEnv *env, jclass global) { return request(env, global, "/movies/categories", NULL, 0, 1, 1); }
NATIVE(getMovieStreams)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/movies/streams", "category", id, 1, 1); }
NATIVE(getMovieDetails)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/movies/details", "movie", id, 1, 1); }

NATIVE(getSerieCategories)(JNIEnv *env, jclass global) { return request(env, global, "/series/categories", NULL, 0, 1, 1); }
NATIVE(getSeries)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/series/list", "category", id, 1, 1); }
NATIVE(getSerieDetails)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/series/details", "serie", id, 1, 1); }
NATIVE(getSerieEpisodes)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/series/episodes", "serie", id, 1, 1); }

NATIVE(getLiveLink)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/play/live", "id", id, 1, 1); }
NATIVE(getMovieLink)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/play/movie", "id", id, 1, 1); }
NATIVE(getEpisodeLink)(JNIEnv *env, jclass global, jint id) { return request(env, global, "/play/episode", "id", id, 1, 1); }
