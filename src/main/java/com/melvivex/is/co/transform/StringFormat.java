package com.melvivex.is.co.transform;

import com.melvivex.is.util.Strings;

import java.io.Serializable;
import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * A StringFormat object formats or parses a string according to the format pattern specified at creation.
 *
 */
public class StringFormat extends Format implements Cloneable, Serializable {

    /** The valid symbols for the format pattern. */
    public static final char[] VALID_SYMBOLS = {'x', 'A', 'a', '\'', 'S', 'T', '*'};
    /**
     * Lookup set for validatePattern. It includes the quote and '*' so they pass the
     * illegal-character check. 'S' and 'T' are accepted here but handled only in processWildcard.
     */
    private static final String SYMBOLS_STRING = new String(VALID_SYMBOLS);
    private static final char[] SENTENCE_END = {'.', '?', '!'};
    /**
     * Characters after which convertToSentenceCase may start a new sentence.
     */
    private static final String SENTENCE_END_SYMBOLS = new String(SENTENCE_END);

    private String pattern;

    /**
     * The constructor for StringFormat.
     * <br>The format pattern supports:
     * <ul><li>x - Any character</li>
     * <li>a - any letter (a-z) - converted to lower case</li>
     * <li>A - any letter (a-z) - converted to upper case</li>
     * <li>TEXT - quoted text is not changed</li>
     * </ul>
     *
     * @param aPattern A string to base the format on.
     */
    public StringFormat(String aPattern) {

        // A blank or null pattern is rejected. "*x" is the pattern that passes input through
        // unchanged.
        if (Strings.isBlankOrNull(aPattern)) {
            throw new IllegalArgumentException("Format pattern cannot be blank or null - use '*x' for no formatting.");
        }
        // Validated before assignment, so a rejected pattern is never stored.
        validatePattern(aPattern);
        pattern = aPattern;

    }

    /**
     * A protected default constructor that MUST NOT be used.
     */
    protected StringFormat() {
    }

    /**
     * Formats the passed String according to the pattern of this StringFormat.
     *
     * @param aUnformatted The String to format
     * @return Returns the string passed after applying this formatting pattern.
     */
    public String format(String aUnformatted) {

        // The three-argument format never reads the FieldPosition, so any field id works.
        StringBuffer result = format(aUnformatted, new StringBuffer(), new FieldPosition(-1));
        return result.toString();
    }

    /**
     * Formats the passed Object according to the pattern of this StringFormat.
     *
     * @param aString The Object to format (Object is so it can override the method in Format).
     * @return Returns the string passed after applying this formatting pattern.
     */
    public StringBuffer format(Object aString, StringBuffer aAppendTo, FieldPosition aPos) {

        //Can't format a null object.
        if (aString == null) {
            throw new IllegalArgumentException("Cannot format a null object.");
        }
        //aString can only be of String type
        if (!(aString instanceof String)) {
            throw new IllegalArgumentException(new StringBuffer().append("StringFormat cannot format class: ").append(aString.getClass().getName()).toString());
        }

        String unformatted = (String) aString;

        //determine if there is a wildcard in the pattern
        int wildCardPos = wildcardInPattern(pattern);
        // Example: pattern "AA'-'*a" and input "nyCITY" give a wildcard at 5 and a prefix pattern
        // of "AA'-'". Its non-literal part "AA" takes "ny", the wildcard takes "CITY", and the
        // result is "NY-city". The input must be at least as long as the non-literal prefix, or
        // substring throws.
        if (wildCardPos > -1) {
            //we have a wild card - find the pattern before/after the wildcard
            String beforeWildcardPattern = pattern.substring(0, wildCardPos); //this may contain quoted text...get rid of it but keep the length for the data
            //get just the non-literal pattern so the un-formatted section can be found
            String nonLiteralPattern = getNonLiteralPattern(beforeWildcardPattern);

            //the text BEFORE the wildcard
            String beforeWildcardText = unformatted.substring(0, nonLiteralPattern.length());

            //the part after the wildcard
            String afterWildcardPattern = pattern.substring(wildCardPos + 2);
            // Quoted text consumes no input, so splitting at the non-literal length leaves the
            // rest of the input to the wildcard.
            String afterWildcardText = unformatted.substring(nonLiteralPattern.length()); //in case of quoted text, this is correct.

            //process what we can according to the pattern
            //process the part BEFORE the wildcard (if any).
            if (beforeWildcardPattern.length() > 0) {
                // The prefix text holds exactly as many characters as the prefix has symbols, so
                // subFormat has nothing left over to append.
                aAppendTo.append(subFormat(beforeWildcardText, beforeWildcardPattern));
            }

            //process the wildcard pattern and text
            String wildCard = pattern.substring(wildCardPos, wildCardPos + 2);
            // The wildcard applies to all remaining input, which is why only one is allowed.
            aAppendTo.append(processWildcard(wildCard, afterWildcardText));

            //process the part AFTER the wildcard (if any). This MUST be quoted text.
            if (afterWildcardPattern.length() > 0) {
                //send an empty string as the unformatted...the quoted text comes from the pattern.
                aAppendTo.append(subFormat("", afterWildcardPattern));
            }


        } else {
            //no wildcard - just send the input and pattern. process it.
            aAppendTo.append(subFormat(unformatted, pattern));
        }

        // Returns the same buffer that was passed in, with the output appended.
        return aAppendTo;
    }

    /**
     * Drops quote marks and quoted text and keeps only symbols, so the length equals the number of
     * input characters the pattern consumes. For example, "AA'-'x" becomes "AAx". A doubled quote
     * is a literal and consumes no input.
     */
    private String getNonLiteralPattern(String aPattern) {

        StringBuffer result = new StringBuffer();

        boolean inQuote = false;

        for (int i = 0; i < aPattern.length(); i++) {
            //get the current character
            char symbol = aPattern.charAt(i);

                if (symbol == '\'') {
                    if (i + 1 < aPattern.length() && aPattern.charAt(i + 1) == '\'') {
                        // '' is treated as quoted '
                        i++;
                    } else {
                        inQuote = !inQuote; //flip it
                    }
                    continue;
                }

                if (!inQuote) {
                    result.append(symbol);
                }
        }

        return result.toString();
    }

    /**
     * Processes a wildcard - moves to lower case, upper case, etc...
     *
     * @param aWildcard the wildcard and the symbol following it
     * @param aText The text this pertains to.
     * @return The case-adjusted text based on the wildcard.
     */
    private String processWildcard(String aWildcard, String aText) {
        StringBuffer out = new StringBuffer();

        // aWildcard is '*' followed by its symbol, so the symbol is at index 1.
        char wildCard = aWildcard.charAt(1);

        switch (wildCard) {

            //any char
            case 'x':
                out.append(aText);
                break;

            //lower case
            case 'a':
                out.append(aText.toLowerCase());
                break;

            //uppercase
            case 'A':
                out.append(aText.toUpperCase());
                break;

            //sentences
            case 'S':
                out.append(convertToSentenceCase(aText));
                break;

            //words
            case 'T':
                out.append(convertToTitleCase(aText));
                break;

            //ERROR!!!
            default:
                // Reached only by a symbol that validatePattern let through but that has no case
                // here.
                throw new IllegalStateException(new StringBuffer().append("Character: ").append(wildCard).append(" is not a valid wild card.").toString());
        }


        return out.toString();
    }

    /**
     * Uppercases the first non-space character at the start and after '.', '?' or '!' followed
     * directly by a space. All other characters are left as they are. Example: "hi. there!yes"
     * becomes "Hi. There!yes". Only ' ' counts as a space.
     */
    private String convertToSentenceCase(String aConvert) {

        StringBuffer out = new StringBuffer();

        //true if the next letter encountered should be upper case (sentence start)
        boolean sentenceStart = true;

        for (int i = 0; i < aConvert.length(); i++) {

            char theChar = aConvert.charAt(i);

            if (sentenceStart) {
                if (theChar != ' ') {
                    out.append(Character.toUpperCase(theChar));
                    sentenceStart = false;
                } else {
                    out.append(theChar);
                }
            } else {
                out.append(theChar);
            }

            //end of sentence?
            if (SENTENCE_END_SYMBOLS.indexOf(theChar) > -1) {
                //are we the last character?
                if (i + 1 < aConvert.length()) {
                    //not the last character -is there a space and then a word?
                    if (aConvert.charAt(i + 1) == ' ') {
                        sentenceStart = true; //set the flag so we start the next sentence
                    }
                }
            }
        }

        return out.toString();
    }

    /**
     * Uppercases the first non-space character after each space and leaves the rest unchanged.
     * Example: "mr  smith" becomes "Mr  Smith".
     */
    private String convertToTitleCase(String aConvert) {

        StringBuffer out = new StringBuffer();

        //true if the next letter encountered should be upper case (word start)
        boolean wordStart = true;

        for (int i = 0; i < aConvert.length(); i++) {

            char theChar = aConvert.charAt(i);

            if (wordStart) {
                if (theChar != ' ') {
                    out.append(Character.toUpperCase(theChar));
                    wordStart = false;
                } else {
                    out.append(theChar);
                }
            } else {
                out.append(theChar);
            }

            if (theChar == ' ') {
                wordStart = true;
            }
        }

        return out.toString();
    }

    /**
     * Finds the first wildcard outside quoted text.
     *
     * @param aPattern The pattern to search.
     * @return The position of the wildcard, or -1 if there is none.
     */
    private int wildcardInPattern(String aPattern) {

        int result = -1;

        // The indexOf check skips the scan when there is no '*' at all. A '*' inside quotes is
        // literal and not a wildcard.
        if(aPattern.indexOf('*') > -1)  {

            boolean inQuote = false;

            for (int i = 0; i < aPattern.length(); i++) {
                //get the current character
                char symbol = aPattern.charAt(i);

                // Handle quotes - ONLY the quote symbol can change this.
                if (symbol == '\'') {
                    if (i + 1 < aPattern.length() && aPattern.charAt(i + 1) == '\'') {
                        // '' is treated as quoted '
                        i++;
                    } else {
                        inQuote = !inQuote; //flip it
                    }
                    continue;
                }

                if (!inQuote && symbol == '*') {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Does the actual formatting for the passed section and pattern.
     *
     * @param aSection The characters to apply the pattern to in order.
     * @param aPatternSection The pattern to apply.
     *
     * @return A String with the pattern applied.
     */
    private String subFormat(String aSection, String aPatternSection) {

        //Walk the pattern until end, processing characters
        StringBuffer out = new StringBuffer();

        boolean inQuote = false;
        // Each x, a or A consumes one input character; quoted text consumes none. Example: "A'-'a"
        // with "xyZW" gives "X-yZW", and with "x" gives "X- ".
        int sectionIndex = 0;

        for (int i = 0; i < aPatternSection.length(); i++) {
            //get the current character
            char symbol = aPatternSection.charAt(i);

            // Handle quotes - ONLY the quote symbol can change this.
            if (symbol == '\'') {
                // A doubled quote emits one literal quote without toggling, both inside and
                // outside quoted text.
                if (i + 1 < aPatternSection.length() && aPatternSection.charAt(i + 1) == '\'') {
                    // '' is treated as quoted '
                    out.append('\'');
                    i++;
                } else {
                    inQuote = !inQuote; //flip it
                }
                continue;
            }

            //if we're inside a quote, all we can do is append the symbol to the output
            if (inQuote) {
                out.append(aPatternSection.charAt(i));
                continue;
            }

            char charData;
            // we're not in a quote, so check it against the quote and standard symbols.
            switch (symbol) {

                case 'x':
                    charData = getIndexSafeCharAt(aSection, sectionIndex);
                    out.append(charData);
                    sectionIndex++;
                    break;

                case 'a':
                    charData = getIndexSafeCharAt(aSection, sectionIndex);
                    sectionIndex++;
                    charData = Character.toLowerCase(charData);
                    out.append(charData);
                    break;

                case 'A':
                    charData = getIndexSafeCharAt(aSection, sectionIndex);
                    sectionIndex++;
                    charData = Character.toUpperCase(charData);
                    out.append(charData);
                    break;

                default:
                    // 'S' and 'T' pass validation but are handled only after '*', so elsewhere
                    // they end here.
                    throw new IllegalStateException(new StringBuffer().append("ERROR - Cannot process pattern symbol: ").append(symbol).append(" at position: ").append(i).toString());
            }

            //end of for loop handling pattern symbols
        }


        //if there are characters left, add them now.
        //Determine if we can substring the remaining data
        if (sectionIndex < aSection.length()) {
            // Input longer than the pattern is appended unchanged. For the tail after a wildcard
            // the section is "", so nothing is added.
            String longer = aSection.substring(sectionIndex);
            out.append(longer);
        }

        return out.toString();
    }

    /**
     * Positions past the end of the input yield a space, which pads short input.
     */
    private char getIndexSafeCharAt(String aData, int aIndex) {

        char result = ' ';

        if (aIndex < aData.length()) {
            result = aData.charAt(aIndex);
        }

        return result;
    }

    /**
     * Parses the passed Object according to the pattern applied to the StringFormat.
     *
     * @param aString The String to parse
     * @param aPosition The position in the String to start from.
     * @return Returns the string passed after applying this formatting pattern.
     */
    public Object parseObject(String aString, ParsePosition aPosition) {

        return parse(aString, aPosition);
    }

    /**
     * Parses the passed Object according to the pattern applied to the StringFormat.
     *
     * @param aString The String to parse
     * @param aPosition The position in the String to start from.
     * @return Returns the string passed after applying this formatting pattern.
     */
    public String parse(String aString, ParsePosition aPosition) {

        // Parsing applies the same transformation as formatting to the text from the position
        // onward. The position is then moved to the end of the text.
        String section = aString.substring(aPosition.getIndex());
        String result = format(section);
        aPosition.setIndex(aString.length());
        return result;
    }

    /**
     * Parses the passed String according to the pattern of this StringFormat.
     *
     * @param aString The String to parse.
     * @return Returns the string passed after applying this formatting pattern.
     */
    public String parse(String aString) {
        return format(aString);
    }


    /**
     * Checks the pattern for illegal symbols, unfinished quotes and misplaced wildcards.
     *
     * @param aPattern The pattern to check.
     */
    private void validatePattern(String aPattern) {

        // A doubled quote toggles inQuote twice here, which leaves the same state as the other
        // scanners that skip it.
        boolean inQuote = false;
        int wildcardCount = 0;

        for (int i = 0; i < aPattern.length(); ++i) {
            char c = aPattern.charAt(i);
            if (inQuote) {
                if (c == '\'') {
                    inQuote = false;
                }
            } else {
                if (c == '\'') {
                    inQuote = true;
                } else {
                    int ci = SYMBOLS_STRING.indexOf(c);
                    if (ci == -1) {
                        throw new IllegalArgumentException(new StringBuffer().append("Illegal pattern character '").append(c).append("'").toString());
                    }

                    // '*' must be followed by a non-quote symbol, and only quoted text may follow
                    // that pair. "AA*a'.'" is accepted, "*aA" is not.
                    if (c == '*') {

                        if (i + 1 >= aPattern.length()) {
                            throw new IllegalArgumentException("Cannot end a pattern with the wildcard (*) character.");
                        } else {
                            char next = aPattern.charAt(i + 1);
                            if (next == '\'') {
                                throw new IllegalArgumentException("Cannot wildcard (*) a quote (') symbol.");
                            } else {
                                if (SYMBOLS_STRING.indexOf(next) < 0) {
                                    throw new IllegalArgumentException(new StringBuffer().append("Character: ").append(next).append(" cannot be wildcarded.").toString());
                                }

                                if (i + 2 < aPattern.length()) {
                                    //there is another character - if that character is anything but a literal, throw an exception
                                    char twoAhead = aPattern.charAt(i + 2);
                                    if (twoAhead != '\'') {
                                        throw new IllegalArgumentException("The only thing that can follow a wildcard is quoted (') text.");
                                    }
                                }
                                //increment the wildcard count
                                wildcardCount++;
                            }
                        }
                    }
                }
            }
        }

        // Every opening quote must be closed.
        if (inQuote) {
            throw new IllegalArgumentException("Unfinished quote in pattern");
        }

        // Counted per '*' outside quotes, so "*a'x'*a" passes the per-symbol checks but is
        // rejected here.
        if (wildcardCount > 1) {
            throw new IllegalArgumentException("Cannot have more than 1 wildcard in a pattern, since it applies to EVERYTHING after the wildcard.");
        }
    }

}
