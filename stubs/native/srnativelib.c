/*
 * Stand-in for libsrnativelib.so, the app's request-signing library, which can't be had here.
 * esfejj() hands out the salt that SignInterceptor mixes into the MD5 of the request, and sign()
 * turns that MD5 into the "sign" header: each character is XOR-ed with the salt's character at
 * the same place (the salt repeats) and written as two hex digits. The stand-in server
 * (stubs/server) knows the same salt and recomputes the header to check it.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char SALT[] = "jsrd-salt-7f3a";

JNIEXPORT jstring JNICALL Java_com_gallarex_booker_srnativelib_SRNativeLib_esfejj(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, SALT);
}

JNIEXPORT jstring JNICALL Java_com_gallarex_booker_srnativelib_SRNativeLib_sign(JNIEnv *env, jclass cls, jstring input) {
    static const char HEX[] = "0123456789abcdef";
    const char *in = (*env)->GetStringUTFChars(env, input, NULL);
    size_t n = strlen(in), saltLength = strlen(SALT);
    char *out = malloc(2 * n + 1);
    for (size_t i = 0; i < n; i++) {
        unsigned char c = (unsigned char) in[i] ^ (unsigned char) SALT[i % saltLength];
        out[2 * i] = HEX[c >> 4];
        out[2 * i + 1] = HEX[c & 15];
    }
    out[2 * n] = 0;
    (*env)->ReleaseStringUTFChars(env, input, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
