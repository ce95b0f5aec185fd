/*
 * Tests the static calls of ImpExpDLL by their return codes and by what they write. Export, import
 * and SQL-file runs each add a log line naming the operation and its arguments, which the tests
 * compare. getOS is checked against values of the os.name property that are set one after another.
 */
package com.norrolix.impExp;

import static com.norrolix.impExp.ImpExpDLL.*;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ImpExpDLLTest {

	private static final String DMP = "target/t.dmp", SQL = "target/t.sql", LOG = "target/t.log";

	private final byte[] user = "u/p".getBytes(), schema = "S".getBytes(), table = "T".getBytes(),
			dmp = DMP.getBytes(), log = LOG.getBytes();

	/**
	 * Calls append to the log, as the two-line expectation shows, so the log is deleted first to
	 * keep lines from earlier tests out.
	 */
	@Before
	public void deleteLog() throws Exception {
		Files.deleteIfExists(Paths.get(LOG));
	}

	private static List<String> lines(String path) throws Exception {
		return Files.readAllLines(Paths.get(path));
	}

	@Test
	public void exportsTable() throws Exception {
		assertEquals(0, dll_exp_dm(2, user, schema, table, dmp, log));
		assertEquals(List.of("exp_dm 2 u/p S T target/t.dmp target/t.log"), lines(LOG));
		assertEquals(List.of("S.T"), lines(DMP));
	}

	@Test
	public void importsTableWithAndWithoutExtraOption() throws Exception {
		// Import appends the dump's content, "S.T", to its log line.
		Files.write(Paths.get(DMP), List.of("S.T", ""));
		assertEquals(0, dll_imp_dm(1, user, schema, table, dmp, log, "opt".getBytes()));
		// Without the extra option, its slot is logged as "(null)".
		assertEquals(0, dll_imp_dm(3, user, schema, table, dmp, log));
		assertEquals(List.of("imp_dm 1 u/p S T target/t.dmp opt target/t.log S.T",
				"imp_dm 3 u/p S T target/t.dmp (null) target/t.log S.T"), lines(LOG));
	}

	@Test
	public void runsSqlFile() throws Exception {
		Files.write(Paths.get(SQL), List.of("select 1;"));
		assertEquals(0, dll_exec_sql_file(user, SQL.getBytes(), log));
		assertEquals(List.of("exec_sql_file u/p target/t.sql target/t.log select 1;"), lines(LOG));
	}

	@Test
	public void tellsOperatingSystemByCaseSensitivePrefix() {
		String saved = getOSName();
		// The lowercase "linux" expects OS_UNKNOW because prefixes match case-sensitively, and
		// both SunOS and Solaris map to OS_SOLARIS.
		String[] names = { "Windows 10", "Linux", "AIX", "SunOS", "Solaris", "HP-UX", "linux" };
		int[] want = { OS_WINDOWS, OS_LINUX, OS_AIX, OS_SOLARIS, OS_SOLARIS, OS_HP_UX, OS_UNKNOW };
		try {
			for (int i = 0; i < names.length; i++) {
				System.setProperty("os.name", names[i]);
				assertEquals(names[i], want[i], getOS());
			}
		} finally {
			// Restoring os.name keeps later code seeing the real system name.
			System.setProperty("os.name", saved);
		}
	}
}
