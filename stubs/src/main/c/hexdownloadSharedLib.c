/*
 * Stand-in for the sensor maker's boot-loader download library, libhexdownloadSharedLib, which no registry serves: not
 * the maker's library, a plain stand-in that lets the app's firmware upgrade (HexDeviceUpdater) run. It reads an Intel
 * HEX file, checks each record's checksum and hands the records out in blocks of a few, reporting the share handed out
 * so far. The boot loader's protocol is the maker's and is not known here, so the sensor's answers are taken unread.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* HexDeviceUpdater.Status */
enum { NO_FILE_LOADED = 0, WAITING_TO_DOWNLOAD = 1, DOWNLOAD_IN_PROGRESS = 2, DOWNLOAD_FINISHED = 3, ERROR_INVALID_FILE = 4 };

#define RECORDS_PER_BLOCK 4

static unsigned char *records; /* the file's records, decoded, one after another */
static size_t *ends;           /* where each record ends in records */
static size_t count, sent, size;
static jint serial_number, status = NO_FILE_LOADED;

static void forget(void) {
    free(records);
    free(ends);
    records = NULL;
    ends = NULL;
    count = sent = size = 0;
}

/* The bytes of the records handed out so far. */
static size_t handed_out(void) {
    return sent == 0 ? 0 : ends[sent - 1];
}

static int hex_digit(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    return -1;
}

/* Decodes one line (":" and hex pairs) into out; its length in bytes, or -1 where it is no record or its checksum is wrong. */
static long decode_record(const char *line, size_t n, unsigned char *out) {
    if (n < 11 || line[0] != ':' || (n - 1) % 2 != 0) return -1;
    size_t length = (n - 1) / 2;
    unsigned sum = 0;
    for (size_t i = 0; i < length; i++) {
        int high = hex_digit(line[1 + 2 * i]), low = hex_digit(line[2 + 2 * i]);
        if (high < 0 || low < 0) return -1;
        out[i] = (unsigned char) (high << 4 | low);
        sum += out[i];
    }
    /* byte count, address (2), type, data, checksum; the types are 00 to 05 */
    if (length != (size_t) out[0] + 5 || (sum & 0xFF) != 0 || out[3] > 5) return -1;
    return (long) length;
}

/* Reads the file's records; 0 where it is not Intel HEX ending in its end-of-file record. */
static int read_records(const char *filename) {
    FILE *file = fopen(filename, "rb");
    if (file == NULL) return 0;
    fseek(file, 0, SEEK_END);
    long length = ftell(file);
    if (length < 0) {
        fclose(file);
        return 0;
    }
    fseek(file, 0, SEEK_SET);
    char *text = malloc((size_t) length + 1);
    size_t got = fread(text, 1, (size_t) length, file);
    fclose(file);
    text[got] = '\0';
    /* a record has at most half as many bytes as its line has characters; one record per line at most */
    records = malloc(got / 2 + 1);
    ends = malloc((got / 11 + 1) * sizeof(size_t));
    int ended = 0, valid = 1;
    for (char *line = text; valid && *line != '\0';) {
        char *next = strchr(line, '\n');
        size_t n = next != NULL ? (size_t) (next - line) : strlen(line);
        while (n > 0 && (line[n - 1] == '\r' || line[n - 1] == ' ' || line[n - 1] == '\t')) n--;
        if (n > 0) {
            long decoded = ended ? -1 : decode_record(line, n, records + size);
            if (decoded < 0) {
                valid = 0;
            } else {
                ended = records[size + 3] == 1;
                size += (size_t) decoded;
                ends[count++] = size;
            }
        }
        line = next != NULL ? next + 1 : line + strlen(line);
    }
    free(text);
    return valid && ended;
}

JNIEXPORT void JNICALL Java_com_dralania_dralania_service_firmwareupgrade_HexDeviceUpdater_init(JNIEnv *env, jobject self) {
    forget();
    serial_number = 0;
    status = NO_FILE_LOADED;
}

JNIEXPORT jboolean JNICALL Java_com_dralania_dralania_service_firmwareupgrade_HexDeviceUpdater_loadFile(
        JNIEnv *env, jobject self, jstring filename, jint serialnumber) {
    forget();
    const char *name = (*env)->GetStringUTFChars(env, filename, NULL);
    int valid = read_records(name);
    (*env)->ReleaseStringUTFChars(env, filename, name);
    if (!valid) {
        forget();
        status = ERROR_INVALID_FILE;
        return JNI_FALSE;
    }
    serial_number = serialnumber;
    status = WAITING_TO_DOWNLOAD;
    return JNI_TRUE;
}

/* The next block of records, or null when nothing is left to send. */
JNIEXPORT jbyteArray JNICALL Java_com_dralania_dralania_service_firmwareupgrade_HexDeviceUpdater_getDataForUpdate(JNIEnv *env, jobject self) {
    if ((status != WAITING_TO_DOWNLOAD && status != DOWNLOAD_IN_PROGRESS) || sent == count) return NULL;
    size_t from = handed_out();
    sent = sent + RECORDS_PER_BLOCK < count ? sent + RECORDS_PER_BLOCK : count;
    jsize length = (jsize) (handed_out() - from);
    jbyteArray block = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, block, 0, length, (const jbyte *) (records + from));
    status = sent == count ? DOWNLOAD_FINISHED : DOWNLOAD_IN_PROGRESS;
    return block;
}

/* The boot loader's answers: taken, not read (its protocol is the maker's). */
JNIEXPORT void JNICALL Java_com_dralania_dralania_service_firmwareupgrade_HexDeviceUpdater_setInputDataForUpdate(
        JNIEnv *env, jobject self, jbyteArray data) {
}

JNIEXPORT jint JNICALL Java_com_dralania_dralania_service_firmwareupgrade_HexDeviceUpdater_getStatus(JNIEnv *env, jobject self) {
    return status;
}

/* The share of the file's bytes handed out so far. */
JNIEXPORT jint JNICALL Java_com_dralania_dralania_service_firmwareupgrade_HexDeviceUpdater_getPercent(JNIEnv *env, jobject self) {
    if (size == 0) return 0;
    return (jint) (handed_out() * 100 / size);
}
