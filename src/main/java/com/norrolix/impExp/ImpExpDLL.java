/*
 * Exposes native export, import and SQL-file execution routines to Java, and loads the native
 * libraries they need when the class initializes. Callers pass text arguments as byte arrays and
 * get an int status back from the native side. The static initializer calls getOS to choose the
 * loader libraries for Windows or for other systems.
 */
package com.norrolix.impExp;

public class ImpExpDLL {

	/**
	 * Returned by getOS when the OS name matches none of the checked prefixes.
	 */
	public static final int OS_UNKNOW = -1;

	public static final int OS_WINDOWS = 1;

	public static final int OS_LINUX = 2;

	public static final int OS_SOLARIS = 3;

	public static final int OS_AIX = 4;

	public static native int dll_exp_dm(int expMode, byte[] userid,
			byte[] schemaName, byte[] tableName, byte[] expFilePath,
			byte[] logFilePath);

	public static native int dll_imp_dm(int impMode, byte[] userid,
			byte[] schemaName, byte[] tableName, byte[] impFilePath,
			byte[] logFilePath, byte[] extraOption);

	/**
	 * Convenience overload that forwards to the native import with a null extraOption.
	 */
	public static int dll_imp_dm(int impMode, byte[] userid,
			byte[] schemaName, byte[] tableName, byte[] impFilePath,
			byte[] logFilePath) {
		return dll_imp_dm(impMode, userid, schemaName, tableName, impFilePath,
				logFilePath, null);
	}

	public static native int dll_exec_sql_file(byte[] userid, byte[] sqlFilePath, byte[] logFilePath);

	static {
		// Libraries load one at a time in the listed order; if any cannot be found,
		// UnsatisfiedLinkError aborts class initialization and every later use of the class fails.
		System.loadLibrary("dmutl");
        System.loadLibrary("dmelog");
        System.loadLibrary("dmos");
        System.loadLibrary("dmmem");
        System.loadLibrary("dmstrt");
        System.loadLibrary("dmcpr");
        System.loadLibrary("dmcfg");
        System.loadLibrary("dmcvt");
        System.loadLibrary("dmcyt");
        System.loadLibrary("dmcomm");
        System.loadLibrary("dmcalc");
        System.loadLibrary("dmuthr");
        System.loadLibrary("dmsys");
        System.loadLibrary("dmzip2");
        System.loadLibrary("dmqlz");
        System.loadLibrary("dmfil");
        System.loadLibrary("dmdta");
        System.loadLibrary("dmmal");
        System.loadLibrary("dmtimer");
        System.loadLibrary("dmrarch");
        System.loadLibrary("dmrlog");
        System.loadLibrary("dmknl");
        System.loadLibrary("dmstg");
        System.loadLibrary("dmnsort");
        System.loadLibrary("dmckpt");
        System.loadLibrary("dmmout");
        System.loadLibrary("dmbtr");
        System.loadLibrary("dmlic");
        System.loadLibrary("dmregex");
        System.loadLibrary("dmblb");
        System.loadLibrary("dmlnk");
        System.loadLibrary("dmobsv");
        System.loadLibrary("dmdct");
        System.loadLibrary("dmmsg");
        System.loadLibrary("dmclientlex");
        System.loadLibrary("dmdpi");
        System.loadLibrary("dmbcast");
        // Only Windows takes the two-library branch, while every other result, including
        // OS_UNKNOW, loads the single library.
        if(getOS() == OS_WINDOWS){
	        System.loadLibrary("dmfldr_dll");
	        System.loadLibrary("dmfldr_dll_java");
        } else {
        	System.loadLibrary("dmfldr");
        }
        System.loadLibrary("disql_dll");
        System.loadLibrary("dmp_dll");
        System.loadLibrary("dmp_disql_dll_java");
	}

	public static int getOS() {
		String os = getOSName();
		// Prefix checks are case-sensitive and tried in order: "Windows 10" gives OS_WINDOWS,
		// while "Mac OS X" falls through to OS_UNKNOW.
		if (os.startsWith("Win")) {
			return OS_WINDOWS;
		}
		if (os.startsWith("Linux")) {
			return OS_LINUX;
		}
		if (os.startsWith("AIX")) {
			return OS_AIX;
		}
		// "SunOS" also maps to OS_SOLARIS.
		if (os.startsWith("Solaris") || os.startsWith("Sun")) {
			return OS_SOLARIS;
		}
		if(os.startsWith("HP-UX")){
			return OS_HP_UX;
		}
		return OS_UNKNOW;
	}

	public static String getOSName() {
		return System.getProperty("os.name");
	}

	/**
	 * Being a compile-time constant, this value is usable in getOS during static initialization
	 * even though it is declared last.
	 */
	public static final int OS_HP_UX = 5;
}
