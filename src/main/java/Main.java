/*
 * Prints a banner with a randomly chosen message, then reads standard input line by line and hands
 * each line to one Lang instance, so variables persist across lines.
 */
import java.util.Random;
import java.util.Scanner;

public class Main {
  public static void main(String[] args) throws Exception {
    //message of the days when booted up
    Random r = new Random();
    String[] motd = {
      "You! YOU ARE-my customer! thank you!.",
      "The pizza is aggressive",
      "so i said, \"egg\"",
      "just another day in the lif of jimmy nutrin",
      "egg man hooo",
      "jibber says hi!",
      "ooo the magic pillowcase of terrorr",
      "a bir lays an eg"
    };

    //Create instances
    Lang l = new Lang();
    //Scanner
    Scanner s = new Scanner(System.in);

    //Welcome message
    System.out.println("JIBBERshell version 1.1\n" + motd[r.nextInt(motd.length)] + "\n-------------------");
    
    //Main loop for processing commands
    String currentLine = "";
    int a = 1;
    // a never changes, so the loop ends only via exit, an exception from processLine, or nextLine
    // failing at end of input.
    while (a == 1) {
      currentLine = s.nextLine();
      l.processLine(currentLine);
    }

    s.close();
  }
}
