/**
 * Prints a fixed block of build details to standard output when run; each line is a hard-coded
 * literal, so none of it reflects the machine running it.
 */
public class BuildInfo {
	public static void main(String[] args) {
		System.out.println("  Built on 05/08/2003 at 11:39 AM");
		System.out.println("  StarTeam Project \"IS_Common_Java\"");
		System.out.println("  StarTeam View    \"Production\" (Build_0035)");
		System.out.println("  Built by builduser01 (Build User)");
		System.out.println("  Built on buildhost01.example (AIX)");
		System.out.println("  Using the IBM Corporation implementation of Java 1.3.1");
	}
}
