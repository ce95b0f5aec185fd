/*
 * Stand-in for the database server's native client libraries, written from the Java callers of
 * ImpExpDLL. It reaches no server: each call logs itself and writes or reads its data file.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/*
 * Logs op with the mode and the n arguments in a, the log's path last. Export (write) puts
 * "schema.table" in the data file a[file]; the others log its first line. Non-zero: a file failed.
 */
static jint run(JNIEnv *env, const char *op, jint mode, jbyteArray *a, int n, int file, int write)
{
	char *s[6], line[1024] = "";
	int i, rc = 0;
	FILE *f;
	for (i = 0; i < n; i++) {
		jsize len = a[i] ? (*env)->GetArrayLength(env, a[i]) : 0;
		s[i] = a[i] ? calloc(len + 1, 1) : NULL;
		if (s[i] != NULL)
			(*env)->GetByteArrayRegion(env, a[i], 0, len, (jbyte *) s[i]);
	}
	f = s[file] ? fopen(s[file], write ? "w" : "r") : NULL;
	if (f == NULL)
		rc = 1;
	else if (write)
		fprintf(f, "%s.%s\n", s[file - 2], s[file - 1]);
	else if (fgets(line, sizeof line, f) != NULL)
		line[strcspn(line, "\n")] = '\0';
	if (f != NULL)
		fclose(f);
	f = s[n - 1] ? fopen(s[n - 1], "a") : NULL;
	if (f == NULL)
		rc = 2;
	else {
		fprintf(f, op, (int) mode);
		for (i = 0; i < n; i++)
			fprintf(f, " %s", s[i] ? s[i] : "(null)");
		fprintf(f, write ? "\n" : " %s\n", line);
		fclose(f);
	}
	for (i = 0; i < n; i++)
		free(s[i]);
	return rc;
}

JNIEXPORT jint JNICALL Java_com_norrolix_impExp_ImpExpDLL_dll_1exp_1dm(JNIEnv *env, jclass cls,
		jint expMode, jbyteArray userid, jbyteArray schemaName, jbyteArray tableName,
		jbyteArray expFilePath, jbyteArray logFilePath)
{
	jbyteArray a[] = { userid, schemaName, tableName, expFilePath, logFilePath };
	return run(env, "exp_dm %d", expMode, a, 5, 3, 1);
}

JNIEXPORT jint JNICALL Java_com_norrolix_impExp_ImpExpDLL_dll_1imp_1dm(JNIEnv *env, jclass cls,
		jint impMode, jbyteArray userid, jbyteArray schemaName, jbyteArray tableName,
		jbyteArray impFilePath, jbyteArray logFilePath, jbyteArray extraOption)
{
	jbyteArray a[] = { userid, schemaName, tableName, impFilePath, extraOption, logFilePath };
	return run(env, "imp_dm %d", impMode, a, 6, 3, 0);
}

JNIEXPORT jint JNICALL Java_com_norrolix_impExp_ImpExpDLL_dll_1exec_1sql_1file(JNIEnv *env,
		jclass cls, jbyteArray userid, jbyteArray sqlFilePath, jbyteArray logFilePath)
{
	jbyteArray a[] = { userid, sqlFilePath, logFilePath };
	return run(env, "exec_sql_file", 0, a, 3, 1, 0);
}
