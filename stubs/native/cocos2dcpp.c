/*
 * Stand-in for the game's native library (libcocos2dcpp.so), which is not rebuilt here. It
 * implements PlatformSDK's native methods and reports what it receives, and the path that it was
 * loaded from, through android.util.Log with the tag "game".
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *msg) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    Dl_info info;
    char msg[4096];
    (*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6);
    dladdr((void *) JNI_OnLoad, &info);
    snprintf(msg, sizeof msg, "loaded %s", info.dli_fname);
    report(env, msg);
    return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_zalvidor_shentu_PlatformSDK_nativeOnLogin(JNIEnv *env, jclass cls,
        jboolean success, jstring sid, jstring uid, jstring channel, jstring text) {
    char msg[4096];
    const char *s = (*env)->GetStringUTFChars(env, sid, NULL);
    const char *u = (*env)->GetStringUTFChars(env, uid, NULL);
    const char *c = (*env)->GetStringUTFChars(env, channel, NULL);
    const char *t = (*env)->GetStringUTFChars(env, text, NULL);
    snprintf(msg, sizeof msg, "onLogin(%s,%s,%s,%s,%s)", success ? "true" : "false", s, u, c, t);
    (*env)->ReleaseStringUTFChars(env, sid, s);
    (*env)->ReleaseStringUTFChars(env, uid, u);
    (*env)->ReleaseStringUTFChars(env, channel, c);
    (*env)->ReleaseStringUTFChars(env, text, t);
    report(env, msg);
}

JNIEXPORT void JNICALL Java_com_zalvidor_shentu_PlatformSDK_nativeOnLogout(JNIEnv *env, jclass cls) {
    report(env, "onLogout()");
}
