/*
 * Stand-in for the game's C++ side: the four native callbacks that the Java code declares.
 * Each one only reports its call through android.util.Log.
 */
#include <jni.h>

static void report(JNIEnv *env, const char *call)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, call));
}

JNIEXPORT void JNICALL Java_jp_co_normelor_kabukichotower_AdUtils_showMovie(JNIEnv *env, jclass cls)
{
    report(env, "showMovie");
}

JNIEXPORT void JNICALL Java_jp_co_normelor_kabukichotower_AppActivity_delayShowAlert(JNIEnv *env, jclass cls)
{
    report(env, "delayShowAlert");
}

JNIEXPORT void JNICALL Java_jp_co_normelor_kabukichotower_ShareUtils_shareEndFaceBook(JNIEnv *env, jclass cls)
{
    report(env, "shareEndFaceBook");
}

JNIEXPORT void JNICALL Java_jp_co_normelor_kabukichotower_ShareUtils_shareEndTwitter(JNIEnv *env, jclass cls)
{
    report(env, "shareEndTwitter");
}
