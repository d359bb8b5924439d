/*
 * Checks aapt's text dump of target/app.ap_ against the generated R ids and the BuildConfig
 * version.
 */
package ru.ixtania.mobile.viphinkali;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppTest {
  /**
   * Reads only standard output, and the exit status is ignored.
   */
  private static String dump(String what) throws Exception {
    return new String(new ProcessBuilder("aapt", "dump", what, "target/app.ap_").start()
        .getInputStream().readAllBytes());
  }

  @Test
  public void eachIdNamesItsResource() throws Exception {
    String out = dump("resources");
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (var f : type.getDeclaredFields()) {
        // %08x zero-pads the id, so 0x7f010000 gives "7f010000 " followed by package:type/name.
        String line = String.format("%08x %s:%s/%s:", f.getInt(null),
            BuildConfig.APPLICATION_ID, type.getSimpleName(), f.getName());
        assertTrue(line, out.contains(line));
      }
    }
  }

  @Test
  public void packCarriesTheVersion() throws Exception {
    // Both attributes must appear next to each other, in this order.
    assertTrue(dump("badging").contains("versionCode='" + BuildConfig.VERSION_CODE
        + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
  }
}
