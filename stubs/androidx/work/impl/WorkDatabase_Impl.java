/* Stand-in for the bundled work library's generated database class. */
package androidx.work.impl;

public class WorkDatabase_Impl extends WorkDatabase {
}
