import com.norrolix.impExp.ImpExpDLL;

/** Exports the table that its arguments name (schema, table), then imports it back. */
public class Example {
	public static void main(String[] args) {
		byte[] userid = "user/password".getBytes(), schema = args[0].getBytes(), table = args[1].getBytes();
		byte[] file = "target/example.dmp".getBytes(), log = "target/example.log".getBytes();
		System.out.println("getOS " + ImpExpDLL.getOS() + ", export " + ImpExpDLL.dll_exp_dm(1, userid, schema,
				table, file, log) + ", import " + ImpExpDLL.dll_imp_dm(1, userid, schema, table, file, log));
	}
}
