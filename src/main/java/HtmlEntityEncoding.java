import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

/**
 * Encoding and decoding of HTML entities.
 */
public class HtmlEntityEncoding {

  /**
   * Code 0 stands for "no such entity", so a reference that decodes to U+0000 cannot be told apart
   * from an unknown name, and decodeHtml writes such a reference back out literally.
   */
  final static char NOTDEF = (char) 0;
  /**
   * Maps an entity name (String, without '&' and ';') to its Character; names are case-sensitive,
   * so "Alpha" and "alpha" are separate keys.
   */
  static Hashtable nameToCharTable;
  /**
   * Reverse of nameToCharTable, keyed by the character code as an int; each entry here must mirror
   * one in nameToCharTable, or encoding and decoding stop being inverses for that character.
   */
  static IntHashtable charToNameTable;

  /**
   * Fills both tables. It runs lazily from charToName and nameToChar the first time either sees
   * its table still null, and every call builds both tables from scratch. Each name added below
   * must also get a matching entry in the encoding section, with the same code.
   */
  static void init() {
    nameToCharTable = new Hashtable();
    nameToCharTable.put("nbsp", new Character((char) 160)); /* no-break space = non-breaking space, U+00A0 ISOnum */
    nameToCharTable.put("iexcl", new Character((char) 161)); /* inverted exclamation mark, U+00A1 ISOnum */
    nameToCharTable.put("cent", new Character((char) 162)); /* cent sign, U+00A2 ISOnum */
    nameToCharTable.put("pound", new Character((char) 163)); /* pound sign, U+00A3 ISOnum */
    nameToCharTable.put("curren", new Character((char) 164)); /* currency sign, U+00A4 ISOnum */
    nameToCharTable.put("yen", new Character((char) 165)); /* yen sign = yuan sign, U+00A5 ISOnum */
    nameToCharTable.put("brvbar", new Character((char) 166)); /* broken bar = broken vertical bar, U+00A6 ISOnum */
    nameToCharTable.put("sect", new Character((char) 167)); /* section sign, U+00A7 ISOnum */
    nameToCharTable.put("uml", new Character((char) 168)); /* diaeresis = spacing diaeresis, U+00A8 ISOdia */
    nameToCharTable.put("copy", new Character((char) 169)); /* copyright sign, U+00A9 ISOnum */
    nameToCharTable.put("ordf", new Character((char) 170)); /* feminine ordinal indicator, U+00AA ISOnum */
    nameToCharTable.put("laquo", new Character((char) 171)); /* left-pointing double angle quotation mark = left pointing guillemet, U+00AB ISOnum */
    nameToCharTable.put("not", new Character((char) 172)); /* not sign, U+00AC ISOnum */
    nameToCharTable.put("shy", new Character((char) 173)); /* soft hyphen = discretionary hyphen, U+00AD ISOnum */
    nameToCharTable.put("reg", new Character((char) 174)); /* registered sign = registered trade mark sign, U+00AE ISOnum */
    nameToCharTable.put("macr", new Character((char) 175)); /* macron = spacing macron = overline = APL overbar, U+00AF ISOdia */
    nameToCharTable.put("deg", new Character((char) 176)); /* degree sign, U+00B0 ISOnum */
    nameToCharTable.put("plusmn", new Character((char) 177)); /* plus-minus sign = plus-or-minus sign, U+00B1 ISOnum */
    nameToCharTable.put("sup2", new Character((char) 178)); /* superscript two = superscript digit two = squared, U+00B2 ISOnum */
    nameToCharTable.put("sup3", new Character((char) 179)); /* superscript three = superscript digit three = cubed, U+00B3 ISOnum */
    nameToCharTable.put("acute", new Character((char) 180)); /* acute accent = spacing acute, U+00B4 ISOdia */
    nameToCharTable.put("micro", new Character((char) 181)); /* micro sign, U+00B5 ISOnum */
    nameToCharTable.put("para", new Character((char) 182)); /* pilcrow sign = paragraph sign, U+00B6 ISOnum */
    nameToCharTable.put("middot", new Character((char) 183)); /* middle dot = Georgian comma Greek middle dot, U+00B7 ISOnum */
    nameToCharTable.put("cedil", new Character((char) 184)); /* cedilla = spacing cedilla, U+00B8 ISOdia */
    nameToCharTable.put("sup1", new Character((char) 185)); /* superscript one = superscript digit one, U+00B9 ISOnum */
    nameToCharTable.put("ordm", new Character((char) 186)); /* masculine ordinal indicator, U+00BA ISOnum */
    nameToCharTable.put("raquo", new Character((char) 187)); /* right-pointing double angle quotation mark = right pointing guillemet, U+00BB ISOnum */
    nameToCharTable.put("frac14", new Character((char) 188)); /* vulgar fraction one quarter = fraction one quarter, U+00BC ISOnum */
    nameToCharTable.put("frac12", new Character((char) 189)); /* vulgar fraction one half = fraction one half, U+00BD ISOnum */
    nameToCharTable.put("frac34", new Character((char) 190)); /* vulgar fraction three quarters = fraction three quarters, U+00BE ISOnum */
    nameToCharTable.put("iquest", new Character((char) 191)); /* inverted question mark = turned question mark, U+00BF ISOnum */
    nameToCharTable.put("Agrave", new Character((char) 192)); /* latin capital letter A with grave = latin capital letter A grave, U+00C0 ISOlat1 */
    nameToCharTable.put("Aacute", new Character((char) 193)); /* latin capital letter A with acute, U+00C1 ISOlat1 */
    nameToCharTable.put("Acirc", new Character((char) 194)); /* latin capital letter A with circumflex, U+00C2 ISOlat1 */
    nameToCharTable.put("Atilde", new Character((char) 195)); /* latin capital letter A with tilde, U+00C3 ISOlat1 */
    nameToCharTable.put("Auml", new Character((char) 196)); /* latin capital letter A with diaeresis, U+00C4 ISOlat1 */
    nameToCharTable.put("Aring", new Character((char) 197)); /* latin capital letter A with ring above = latin capital letter A ring, U+00C5 ISOlat1 */
    nameToCharTable.put("AElig", new Character((char) 198)); /* latin capital letter AE = latin capital ligature AE, U+00C6 ISOlat1 */
    nameToCharTable.put("Ccedil", new Character((char) 199)); /* latin capital letter C with cedilla, U+00C7 ISOlat1 */
    nameToCharTable.put("Egrave", new Character((char) 200)); /* latin capital letter E with grave, U+00C8 ISOlat1 */
    nameToCharTable.put("Eacute", new Character((char) 201)); /* latin capital letter E with acute, U+00C9 ISOlat1 */
    nameToCharTable.put("Ecirc", new Character((char) 202)); /* latin capital letter E with circumflex, U+00CA ISOlat1 */
    nameToCharTable.put("Euml", new Character((char) 203)); /* latin capital letter E with diaeresis, U+00CB ISOlat1 */
    nameToCharTable.put("Igrave", new Character((char) 204)); /* latin capital letter I with grave, U+00CC ISOlat1 */
    nameToCharTable.put("Iacute", new Character((char) 205)); /* latin capital letter I with acute, U+00CD ISOlat1 */
    nameToCharTable.put("Icirc", new Character((char) 206)); /* latin capital letter I with circumflex, U+00CE ISOlat1 */
    nameToCharTable.put("Iuml", new Character((char) 207)); /* latin capital letter I with diaeresis, U+00CF ISOlat1 */
    nameToCharTable.put("ETH", new Character((char) 208)); /* latin capital letter ETH, U+00D0 ISOlat1 */
    nameToCharTable.put("Ntilde", new Character((char) 209)); /* latin capital letter N with tilde, U+00D1 ISOlat1 */
    nameToCharTable.put("Ograve", new Character((char) 210)); /* latin capital letter O with grave, U+00D2 ISOlat1 */
    nameToCharTable.put("Oacute", new Character((char) 211)); /* latin capital letter O with acute, U+00D3 ISOlat1 */
    nameToCharTable.put("Ocirc", new Character((char) 212)); /* latin capital letter O with circumflex, U+00D4 ISOlat1 */
    nameToCharTable.put("Otilde", new Character((char) 213)); /* latin capital letter O with tilde, U+00D5 ISOlat1 */
    nameToCharTable.put("Ouml", new Character((char) 214)); /* latin capital letter O with diaeresis, U+00D6 ISOlat1 */
    nameToCharTable.put("times", new Character((char) 215)); /* multiplication sign, U+00D7 ISOnum */
    nameToCharTable.put("Oslash", new Character((char) 216)); /* latin capital letter O with stroke = latin capital letter O slash, U+00D8 ISOlat1 */
    nameToCharTable.put("Ugrave", new Character((char) 217)); /* latin capital letter U with grave, U+00D9 ISOlat1 */
    nameToCharTable.put("Uacute", new Character((char) 218)); /* latin capital letter U with acute, U+00DA ISOlat1 */
    nameToCharTable.put("Ucirc", new Character((char) 219)); /* latin capital letter U with circumflex, U+00DB ISOlat1 */
    nameToCharTable.put("Uuml", new Character((char) 220)); /* latin capital letter U with diaeresis, U+00DC ISOlat1 */
    nameToCharTable.put("Yacute", new Character((char) 221)); /* latin capital letter Y with acute, U+00DD ISOlat1 */
    nameToCharTable.put("THORN", new Character((char) 222)); /* latin capital letter THORN, U+00DE ISOlat1 */
    nameToCharTable.put("szlig", new Character((char) 223)); /* latin small letter sharp s = ess-zed, U+00DF ISOlat1 */
    nameToCharTable.put("agrave", new Character((char) 224)); /* latin small letter a with grave = latin small letter a grave, U+00E0 ISOlat1 */
    nameToCharTable.put("aacute", new Character((char) 225)); /* latin small letter a with acute, U+00E1 ISOlat1 */
    nameToCharTable.put("acirc", new Character((char) 226)); /* latin small letter a with circumflex, U+00E2 ISOlat1 */
    nameToCharTable.put("atilde", new Character((char) 227)); /* latin small letter a with tilde, U+00E3 ISOlat1 */
    nameToCharTable.put("auml", new Character((char) 228)); /* latin small letter a with diaeresis, U+00E4 ISOlat1 */
    nameToCharTable.put("aring", new Character((char) 229)); /* latin small letter a with ring above = latin small letter a ring, U+00E5 ISOlat1 */
    nameToCharTable.put("aelig", new Character((char) 230)); /* latin small letter ae = latin small ligature ae, U+00E6 ISOlat1 */
    nameToCharTable.put("ccedil", new Character((char) 231)); /* latin small letter c with cedilla, U+00E7 ISOlat1 */
    nameToCharTable.put("egrave", new Character((char) 232)); /* latin small letter e with grave, U+00E8 ISOlat1 */
    nameToCharTable.put("eacute", new Character((char) 233)); /* latin small letter e with acute, U+00E9 ISOlat1 */
    nameToCharTable.put("ecirc", new Character((char) 234)); /* latin small letter e with circumflex, U+00EA ISOlat1 */
    nameToCharTable.put("euml", new Character((char) 235)); /* latin small letter e with diaeresis, U+00EB ISOlat1 */
    nameToCharTable.put("igrave", new Character((char) 236)); /* latin small letter i with grave, U+00EC ISOlat1 */
    nameToCharTable.put("iacute", new Character((char) 237)); /* latin small letter i with acute, U+00ED ISOlat1 */
    nameToCharTable.put("icirc", new Character((char) 238)); /* latin small letter i with circumflex, U+00EE ISOlat1 */
    nameToCharTable.put("iuml", new Character((char) 239)); /* latin small letter i with diaeresis, U+00EF ISOlat1 */
    nameToCharTable.put("eth", new Character((char) 240)); /* latin small letter eth, U+00F0 ISOlat1 */
    nameToCharTable.put("ntilde", new Character((char) 241)); /* latin small letter n with tilde, U+00F1 ISOlat1 */
    nameToCharTable.put("ograve", new Character((char) 242)); /* latin small letter o with grave, U+00F2 ISOlat1 */
    nameToCharTable.put("oacute", new Character((char) 243)); /* latin small letter o with acute, U+00F3 ISOlat1 */
    nameToCharTable.put("ocirc", new Character((char) 244)); /* latin small letter o with circumflex, U+00F4 ISOlat1 */
    nameToCharTable.put("otilde", new Character((char) 245)); /* latin small letter o with tilde, U+00F5 ISOlat1 */
    nameToCharTable.put("ouml", new Character((char) 246)); /* latin small letter o with diaeresis, U+00F6 ISOlat1 */
    nameToCharTable.put("divide", new Character((char) 247)); /* division sign, U+00F7 ISOnum */
    nameToCharTable.put("oslash", new Character((char) 248)); /* latin small letter o with stroke = latin small letter o slash, U+00F8 ISOlat1 */
    nameToCharTable.put("ugrave", new Character((char) 249)); /* latin small letter u with grave, U+00F9 ISOlat1 */
    nameToCharTable.put("uacute", new Character((char) 250)); /* latin small letter u with acute, U+00FA ISOlat1 */
    nameToCharTable.put("ucirc", new Character((char) 251)); /* latin small letter u with circumflex, U+00FB ISOlat1 */
    nameToCharTable.put("uuml", new Character((char) 252)); /* latin small letter u with diaeresis, U+00FC ISOlat1 */
    nameToCharTable.put("yacute", new Character((char) 253)); /* latin small letter y with acute, U+00FD ISOlat1 */
    nameToCharTable.put("thorn", new Character((char) 254)); /* latin small letter thorn, U+00FE ISOlat1 */
    nameToCharTable.put("yuml", new Character((char) 255)); /* latin small letter y with diaeresis, U+00FF ISOlat1 */
                                    /* Latin Extended-B */
    nameToCharTable.put("fnof", new Character((char) 402)); /* latin small f with hook = function = florin, U+0192 ISOtech */
                                    /* Greek */
    nameToCharTable.put("Alpha", new Character((char) 913)); /* greek capital letter alpha, U+0391 */
    nameToCharTable.put("Beta", new Character((char) 914)); /* greek capital letter beta, U+0392 */
    nameToCharTable.put("Gamma", new Character((char) 915)); /* greek capital letter gamma, U+0393 ISOgrk3 */
    nameToCharTable.put("Delta", new Character((char) 916)); /* greek capital letter delta, U+0394 ISOgrk3 */
    nameToCharTable.put("Epsilon", new Character((char) 917)); /* greek capital letter epsilon, U+0395 */
    nameToCharTable.put("Zeta", new Character((char) 918)); /* greek capital letter zeta, U+0396 */
    nameToCharTable.put("Eta", new Character((char) 919)); /* greek capital letter eta, U+0397 */
    nameToCharTable.put("Theta", new Character((char) 920)); /* greek capital letter theta, U+0398 ISOgrk3 */
    nameToCharTable.put("Iota", new Character((char) 921)); /* greek capital letter iota, U+0399 */
    nameToCharTable.put("Kappa", new Character((char) 922)); /* greek capital letter kappa, U+039A */
    nameToCharTable.put("Lambda", new Character((char) 923)); /* greek capital letter lambda, U+039B ISOgrk3 */
    nameToCharTable.put("Mu", new Character((char) 924)); /* greek capital letter mu, U+039C */
    nameToCharTable.put("Nu", new Character((char) 925)); /* greek capital letter nu, U+039D */
    nameToCharTable.put("Xi", new Character((char) 926)); /* greek capital letter xi, U+039E ISOgrk3 */
    nameToCharTable.put("Omicron", new Character((char) 927)); /* greek capital letter omicron, U+039F */
    nameToCharTable.put("Pi", new Character((char) 928)); /* greek capital letter pi, U+03A0 ISOgrk3 */
    nameToCharTable.put("Rho", new Character((char) 929)); /* greek capital letter rho, U+03A1 */
                                    /* there is no Sigmaf, and no U+03A2 character either */
    nameToCharTable.put("Sigma", new Character((char) 931)); /* greek capital letter sigma, U+03A3 ISOgrk3 */
    nameToCharTable.put("Tau", new Character((char) 932)); /* greek capital letter tau, U+03A4 */
    nameToCharTable.put("Upsilon", new Character((char) 933)); /* greek capital letter upsilon, U+03A5 ISOgrk3 */
    nameToCharTable.put("Phi", new Character((char) 934)); /* greek capital letter phi, U+03A6 ISOgrk3 */
    nameToCharTable.put("Chi", new Character((char) 935)); /* greek capital letter chi, U+03A7 */
    nameToCharTable.put("Psi", new Character((char) 936)); /* greek capital letter psi, U+03A8 ISOgrk3 */
    nameToCharTable.put("Omega", new Character((char) 937)); /* greek capital letter omega, U+03A9 ISOgrk3 */
    nameToCharTable.put("alpha", new Character((char) 945)); /* greek small letter alpha, U+03B1 ISOgrk3 */
    nameToCharTable.put("beta", new Character((char) 946)); /* greek small letter beta, U+03B2 ISOgrk3 */
    nameToCharTable.put("gamma", new Character((char) 947)); /* greek small letter gamma, U+03B3 ISOgrk3 */
    nameToCharTable.put("delta", new Character((char) 948)); /* greek small letter delta, U+03B4 ISOgrk3 */
    nameToCharTable.put("epsilon", new Character((char) 949)); /* greek small letter epsilon, U+03B5 ISOgrk3 */
    nameToCharTable.put("zeta", new Character((char) 950)); /* greek small letter zeta, U+03B6 ISOgrk3 */
    nameToCharTable.put("eta", new Character((char) 951)); /* greek small letter eta, U+03B7 ISOgrk3 */
    nameToCharTable.put("theta", new Character((char) 952)); /* greek small letter theta, U+03B8 ISOgrk3 */
    nameToCharTable.put("iota", new Character((char) 953)); /* greek small letter iota, U+03B9 ISOgrk3 */
    nameToCharTable.put("kappa", new Character((char) 954)); /* greek small letter kappa, U+03BA ISOgrk3 */
    nameToCharTable.put("lambda", new Character((char) 955)); /* greek small letter lambda, U+03BB ISOgrk3 */
    nameToCharTable.put("mu", new Character((char) 956)); /* greek small letter mu, U+03BC ISOgrk3 */
    nameToCharTable.put("nu", new Character((char) 957)); /* greek small letter nu, U+03BD ISOgrk3 */
    nameToCharTable.put("xi", new Character((char) 958)); /* greek small letter xi, U+03BE ISOgrk3 */
    nameToCharTable.put("omicron", new Character((char) 959)); /* greek small letter omicron, U+03BF NEW */
    nameToCharTable.put("pi", new Character((char) 960)); /* greek small letter pi, U+03C0 ISOgrk3 */
    nameToCharTable.put("rho", new Character((char) 961)); /* greek small letter rho, U+03C1 ISOgrk3 */
    nameToCharTable.put("sigmaf", new Character((char) 962)); /* greek small letter final sigma, U+03C2 ISOgrk3 */
    nameToCharTable.put("sigma", new Character((char) 963)); /* greek small letter sigma, U+03C3 ISOgrk3 */
    nameToCharTable.put("tau", new Character((char) 964)); /* greek small letter tau, U+03C4 ISOgrk3 */
    nameToCharTable.put("upsilon", new Character((char) 965)); /* greek small letter upsilon, U+03C5 ISOgrk3 */
    nameToCharTable.put("phi", new Character((char) 966)); /* greek small letter phi, U+03C6 ISOgrk3 */
    nameToCharTable.put("chi", new Character((char) 967)); /* greek small letter chi, U+03C7 ISOgrk3 */
    nameToCharTable.put("psi", new Character((char) 968)); /* greek small letter psi, U+03C8 ISOgrk3 */
    nameToCharTable.put("omega", new Character((char) 969)); /* greek small letter omega, U+03C9 ISOgrk3 */
    nameToCharTable.put("thetasym", new Character((char) 977)); /* greek small letter theta symbol, U+03D1 NEW */
    nameToCharTable.put("upsih", new Character((char) 978)); /* greek upsilon with hook symbol, U+03D2 NEW */
    nameToCharTable.put("piv", new Character((char) 982)); /* greek pi symbol, U+03D6 ISOgrk3 */
                                    /* General Punctuation */
    nameToCharTable.put("bull", new Character((char) 8226)); /* bullet = black small circle, U+2022 ISOpub */
    /* bullet is NOT the same as bullet operator, U+2219 */
    nameToCharTable.put("hellip", new Character((char) 8230)); /* horizontal ellipsis = three dot leader, U+2026 ISOpub */
    nameToCharTable.put("prime", new Character((char) 8242)); /* prime = minutes = feet, U+2032 ISOtech */
    nameToCharTable.put("Prime", new Character((char) 8243)); /* double prime = seconds = inches, U+2033 ISOtech */
    nameToCharTable.put("oline", new Character((char) 8254)); /* overline = spacing overscore, U+203E NEW */
    nameToCharTable.put("frasl", new Character((char) 8260)); /* fraction slash, U+2044 NEW */
                                    /* Letterlike Symbols */
    nameToCharTable.put("weierp", new Character((char) 8472)); /* script capital P = power set = Weierstrass p, U+2118 ISOamso */
    nameToCharTable.put("image", new Character((char) 8465)); /* blackletter capital I = imaginary part, U+2111 ISOamso */
    nameToCharTable.put("real", new Character((char) 8476)); /* blackletter capital R = real part symbol, U+211C ISOamso */
    nameToCharTable.put("trade", new Character((char) 8482)); /* trade mark sign, U+2122 ISOnum */
    nameToCharTable.put("alefsym", new Character((char) 8501)); /* alef symbol = first transfinite cardinal, U+2135 NEW */
                                    /* alef symbol is NOT the same as hebrew letter alef,
                                       U+05D0 although the same glyph could be used to depict both characters */
                                    /* Arrows */
    nameToCharTable.put("larr", new Character((char) 8592)); /* leftwards arrow, U+2190 ISOnum */
    nameToCharTable.put("uarr", new Character((char) 8593)); /* upwards arrow, U+2191 ISOnum*/
    nameToCharTable.put("rarr", new Character((char) 8594)); /* rightwards arrow, U+2192 ISOnum */
    nameToCharTable.put("darr", new Character((char) 8595)); /* downwards arrow, U+2193 ISOnum */
    nameToCharTable.put("harr", new Character((char) 8596)); /* left right arrow, U+2194 ISOamsa */
    nameToCharTable.put("crarr", new Character((char) 8629)); /* downwards arrow with corner leftwards = carriage return, U+21B5 NEW */
    nameToCharTable.put("lArr", new Character((char) 8656)); /* leftwards double arrow, U+21D0 ISOtech */
                                    /* Unicode does not say that lArr is the same as the 'is implied by' arrow but also does not have
                                       any other character for that function. So ? lArr can be used for 'is implied by' as ISOtech
                                       suggests */
    nameToCharTable.put("uArr", new Character((char) 8657)); /* upwards double arrow, U+21D1 ISOamsa */
    nameToCharTable.put("rArr", new Character((char) 8658)); /* rightwards double arrow, U+21D2 ISOtech */
    /* Unicode does not say this is the 'implies' character but does not have another character with this function so ? rArr can be used for 'implies' as ISOtech suggests */
    nameToCharTable.put("dArr", new Character((char) 8659)); /* downwards double arrow, U+21D3 ISOamsa */
    nameToCharTable.put("hArr", new Character((char) 8660)); /* left right double arrow, U+21D4 ISOamsa */
                                    /* Mathematical Operators */
    nameToCharTable.put("forall", new Character((char) 8704)); /* for all, U+2200 ISOtech */
    nameToCharTable.put("part", new Character((char) 8706)); /* partial differential, U+2202 ISOtech */
    nameToCharTable.put("exist", new Character((char) 8707)); /* there exists, U+2203 ISOtech */
    nameToCharTable.put("empty", new Character((char) 8709)); /* empty set = null set, U+2205 ISOamso */
    nameToCharTable.put("nabla", new Character((char) 8711)); /* nabla = backward difference, U+2207 ISOtech */
    nameToCharTable.put("isin", new Character((char) 8712)); /* element of, U+2208 ISOtech */
    nameToCharTable.put("notin", new Character((char) 8713)); /* not an element of, U+2209 ISOtech */
    nameToCharTable.put("ni", new Character((char) 8715)); /* contains as member, U+220B ISOtech */
    nameToCharTable.put("prod", new Character((char) 8719)); /* n-ary product = product sign, U+220F ISOamsb */
                                    /* prod is NOT the same character as U+03A0 greek capital letter pi though the same glyph might be
                                       used for both */
    nameToCharTable.put("sum", new Character((char) 8721)); /* n-ary summation, U+2211 ISOamsb */
                                    /* sum is NOT the same character as U+03A3 greek capital letter sigma though the same glyph might be
                                       used for both */
    nameToCharTable.put("minus", new Character((char) 8722)); /* minus sign, U+2212 ISOtech */
    nameToCharTable.put("lowast", new Character((char) 8727)); /* asterisk operator, U+2217 ISOtech */
    nameToCharTable.put("radic", new Character((char) 8730)); /* square root = radical sign, U+221A ISOtech */
    nameToCharTable.put("prop", new Character((char) 8733)); /* proportional to, U+221D ISOtech */
    nameToCharTable.put("infin", new Character((char) 8734)); /* infinity, U+221E ISOtech */
    nameToCharTable.put("ang", new Character((char) 8736)); /* angle, U+2220 ISOamso */
    nameToCharTable.put("and", new Character((char) 8743)); /* logical and = wedge, U+2227 ISOtech */
    nameToCharTable.put("or", new Character((char) 8744)); /* logical or = vee, U+2228 ISOtech */
    nameToCharTable.put("cap", new Character((char) 8745)); /* intersection = cap, U+2229 ISOtech */
    nameToCharTable.put("cup", new Character((char) 8746)); /* union = cup, U+222A ISOtech */
    nameToCharTable.put("int", new Character((char) 8747)); /* integral, U+222B ISOtech */
    nameToCharTable.put("there4", new Character((char) 8756)); /* therefore, U+2234 ISOtech */
    nameToCharTable.put("sim", new Character((char) 8764)); /* tilde operator = varies with = similar to, U+223C ISOtech */
                                    /* tilde operator is NOT the same character as the tilde, U+007E,
                                       although the same glyph might be used to represent both */
    nameToCharTable.put("cong", new Character((char) 8773)); /* approximately equal to, U+2245 ISOtech */
    nameToCharTable.put("asymp", new Character((char) 8776)); /* almost equal to = asymptotic to, U+2248 ISOamsr */
    nameToCharTable.put("ne", new Character((char) 8800)); /* not equal to, U+2260 ISOtech */
    nameToCharTable.put("equiv", new Character((char) 8801)); /* identical to, U+2261 ISOtech */
    nameToCharTable.put("le", new Character((char) 8804)); /* less-than or equal to, U+2264 ISOtech */
    nameToCharTable.put("ge", new Character((char) 8805)); /* greater-than or equal to, U+2265 ISOtech */
    nameToCharTable.put("sub", new Character((char) 8834)); /* subset of, U+2282 ISOtech */
    nameToCharTable.put("sup", new Character((char) 8835)); /* superset of, U+2283 ISOtech */
                                    /* nsup, 'not a superset of' is not included */
    nameToCharTable.put("nsub", new Character((char) 8836)); /* not a subset of, U+2284 ISOamsn */

    nameToCharTable.put("sube", new Character((char) 8838)); /* subset of or equal to, U+2286 ISOtech */

    nameToCharTable.put("supe", new Character((char) 8839)); /* superset of or equal to, U+2287 ISOtech */

    nameToCharTable.put("oplus", new Character((char) 8853)); /* circled plus = direct sum, U+2295 ISOamsb */
    nameToCharTable.put("otimes", new Character((char) 8855)); /* circled times = vector product, U+2297 ISOamsb */
    nameToCharTable.put("perp", new Character((char) 8869)); /* up tack = orthogonal to = perpendicular, U+22A5 ISOtech */
    nameToCharTable.put("sdot", new Character((char) 8901)); /* dot operator, U+22C5 ISOamsb */
                                    /* dot operator is NOT the same character as U+00B7 middle dot */
                                    /* Miscellaneous Technical */
    nameToCharTable.put("lceil", new Character((char) 8968)); /* left ceiling = apl upstile, U+2308 ISOamsc  */
    nameToCharTable.put("rceil", new Character((char) 8969)); /* right ceiling, U+2309 ISOamsc  */
    nameToCharTable.put("lfloor", new Character((char) 8970)); /* left floor = apl downstile, U+230A ISOamsc  */
    nameToCharTable.put("rfloor", new Character((char) 8971)); /* right floor, U+230B ISOamsc  */
    nameToCharTable.put("lang", new Character((char) 9001)); /* left-pointing angle bracket = bra, U+2329 ISOtech */
                                    /* lang is NOT the same character as U+003C 'less than'
                                       or U+2039 'single left-pointing angle quotation mark' */
    nameToCharTable.put("rang", new Character((char) 9002)); /* right-pointing angle bracket = ket, U+232A ISOtech */
                                    /* rang is NOT the same character as U+003E 'greater than'
                                       or U+203A 'single right-pointing angle quotation mark' */
                                    /* Geometric Shapes */
    nameToCharTable.put("loz", new Character((char) 9674)); /* lozenge, U+25CA ISOpub */
                                    /* Miscellaneous Symbols */
    nameToCharTable.put("spades", new Character((char) 9824)); /* black spade suit, U+2660 ISOpub */
    nameToCharTable.put("clubs", new Character((char) 9827)); /* black club suit = shamrock, U+2663 ISOpub */
    nameToCharTable.put("hearts", new Character((char) 9829)); /* black heart suit = valentine, U+2665 ISOpub */
    nameToCharTable.put("diams", new Character((char) 9830)); /* black diamond suit, U+2666 ISOpub */
                                    /* C0 Controls and Basic Latin */
    nameToCharTable.put("quot", new Character((char) 34)); /* quotation mark = APL quote, U+0022 ISOnum */
    nameToCharTable.put("amp", new Character((char) 38)); /* ampersand, U+0026 ISOnum */
    nameToCharTable.put("lt", new Character((char) 60)); /* less-than sign, U+003C ISOnum */
    nameToCharTable.put("gt", new Character((char) 62)); /* greater-than sign, U+003E ISOnum */
                                    /* Latin Extended-A */
    nameToCharTable.put("OElig", new Character((char) 338)); /* latin capital ligature OE, U+0152 ISOlat2 */
    /* ligature is a misnomer this is a separate character in some languages */
    nameToCharTable.put("oelig", new Character((char) 339)); /* latin small ligature oe, U+0153 ISOlat2 */
    nameToCharTable.put("Scaron", new Character((char) 352)); /* latin capital letter S with caron, U+0160 ISOlat2 */
    nameToCharTable.put("scaron", new Character((char) 353)); /* latin small letter s with caron, U+0161 ISOlat2 */
    nameToCharTable.put("Yuml", new Character((char) 376)); /* latin capital letter Y with diaeresis, U+0178 ISOlat2 */
                                    /* Spacing Modifier Letters */
    nameToCharTable.put("circ", new Character((char) 710)); /* modifier letter circumflex accent, U+02C6 ISOpub */
    nameToCharTable.put("tilde", new Character((char) 732)); /* small tilde, U+02DC ISOdia */
                                    /* General Punctuation */
    nameToCharTable.put("ensp", new Character((char) 8194)); /* en space, U+2002 ISOpub */
    nameToCharTable.put("emsp", new Character((char) 8195)); /* em space, U+2003 ISOpub */
    nameToCharTable.put("thinsp", new Character((char) 8201)); /* thin space, U+2009 ISOpub */
    nameToCharTable.put("zwnj", new Character((char) 8204)); /* zero width non-joiner, U+200C NEW RFC 2070 */
    nameToCharTable.put("zwj", new Character((char) 8205)); /* zero width joiner, U+200D NEW RFC 2070 */
    nameToCharTable.put("lrm", new Character((char) 8206)); /* left-to-right mark, U+200E NEW RFC 2070 */
    nameToCharTable.put("rlm", new Character((char) 8207)); /* right-to-left mark, U+200F NEW RFC 2070 */
    nameToCharTable.put("ndash", new Character((char) 8211)); /* en dash, U+2013 ISOpub */
    nameToCharTable.put("mdash", new Character((char) 8212)); /* em dash, U+2014 ISOpub */
    nameToCharTable.put("lsquo", new Character((char) 8216)); /* left single quotation mark, U+2018 ISOnum */
    nameToCharTable.put("rsquo", new Character((char) 8217)); /* right single quotation mark, U+2019 ISOnum */
    nameToCharTable.put("sbquo", new Character((char) 8218)); /* single low-9 quotation mark, U+201A NEW */
    nameToCharTable.put("ldquo", new Character((char) 8220)); /* left double quotation mark, U+201C ISOnum */
    nameToCharTable.put("rdquo", new Character((char) 8221)); /* right double quotation mark, U+201D ISOnum */
    nameToCharTable.put("bdquo", new Character((char) 8222)); /* double low-9 quotation mark, U+201E NEW */
    nameToCharTable.put("dagger", new Character((char) 8224)); /* dagger, U+2020 ISOpub */
    nameToCharTable.put("Dagger", new Character((char) 8225)); /* double dagger, U+2021 ISOpub */
    nameToCharTable.put("permil", new Character((char) 8240)); /* per mille sign, U+2030 ISOtech */
    nameToCharTable.put("lsaquo", new Character((char) 8249)); /* single left-pointing angle quotation mark, U+2039 ISO proposed */
    nameToCharTable.put("rsaquo", new Character((char) 8250)); /* single right-pointing angle quotation mark, U+203A ISO proposed */
    nameToCharTable.put("euro", new Character((char) 8364)); /* euro sign, U+20AC NEW */


    /********************************************* Encoding *********************************************/
    charToNameTable = new IntHashtable();

    // Encoding section: one entry per decoding entry above, same codes and names, grouped in the
    // same order so the two lists can be checked against each other.
    charToNameTable.put(160, "nbsp");
    charToNameTable.put(161, "iexcl");
    charToNameTable.put(162, "cent");
    charToNameTable.put(163, "pound");
    charToNameTable.put(164, "curren");
    charToNameTable.put(165, "yen");
    charToNameTable.put(166, "brvbar");
    charToNameTable.put(167, "sect");
    charToNameTable.put(168, "uml");
    charToNameTable.put(169, "copy");
    charToNameTable.put(170, "ordf");
    charToNameTable.put(171, "laquo");
    charToNameTable.put(172, "not");
    charToNameTable.put(173, "shy");
    charToNameTable.put(174, "reg");
    charToNameTable.put(175, "macr");
    charToNameTable.put(176, "deg");
    charToNameTable.put(177, "plusmn");
    charToNameTable.put(178, "sup2");
    charToNameTable.put(179, "sup3");
    charToNameTable.put(180, "acute");
    charToNameTable.put(181, "micro");
    charToNameTable.put(182, "para");
    charToNameTable.put(183, "middot");
    charToNameTable.put(184, "cedil");
    charToNameTable.put(185, "sup1");
    charToNameTable.put(186, "ordm");
    charToNameTable.put(187, "raquo");
    charToNameTable.put(188, "frac14");
    charToNameTable.put(189, "frac12");
    charToNameTable.put(190, "frac34");
    charToNameTable.put(191, "iquest");
    charToNameTable.put(192, "Agrave");
    charToNameTable.put(193, "Aacute");
    charToNameTable.put(194, "Acirc");
    charToNameTable.put(195, "Atilde");
    charToNameTable.put(196, "Auml");
    charToNameTable.put(197, "Aring");
    charToNameTable.put(198, "AElig");
    charToNameTable.put(199, "Ccedil");
    charToNameTable.put(200, "Egrave");
    charToNameTable.put(201, "Eacute");
    charToNameTable.put(202, "Ecirc");
    charToNameTable.put(203, "Euml");
    charToNameTable.put(204, "Igrave");
    charToNameTable.put(205, "Iacute");
    charToNameTable.put(206, "Icirc");
    charToNameTable.put(207, "Iuml");
    charToNameTable.put(208, "ETH");
    charToNameTable.put(209, "Ntilde");
    charToNameTable.put(210, "Ograve");
    charToNameTable.put(211, "Oacute");
    charToNameTable.put(212, "Ocirc");
    charToNameTable.put(213, "Otilde");
    charToNameTable.put(214, "Ouml");
    charToNameTable.put(215, "times");
    charToNameTable.put(216, "Oslash");
    charToNameTable.put(217, "Ugrave");
    charToNameTable.put(218, "Uacute");
    charToNameTable.put(219, "Ucirc");
    charToNameTable.put(220, "Uuml");
    charToNameTable.put(221, "Yacute");
    charToNameTable.put(222, "THORN");
    charToNameTable.put(223, "szlig");
    charToNameTable.put(224, "agrave");
    charToNameTable.put(225, "aacute");
    charToNameTable.put(226, "acirc");
    charToNameTable.put(227, "atilde");
    charToNameTable.put(228, "auml");
    charToNameTable.put(229, "aring");
    charToNameTable.put(230, "aelig");
    charToNameTable.put(231, "ccedil");
    charToNameTable.put(232, "egrave");
    charToNameTable.put(233, "eacute");
    charToNameTable.put(234, "ecirc");
    charToNameTable.put(235, "euml");
    charToNameTable.put(236, "igrave");
    charToNameTable.put(237, "iacute");
    charToNameTable.put(238, "icirc");
    charToNameTable.put(239, "iuml");
    charToNameTable.put(240, "eth");
    charToNameTable.put(241, "ntilde");
    charToNameTable.put(242, "ograve");
    charToNameTable.put(243, "oacute");
    charToNameTable.put(244, "ocirc");
    charToNameTable.put(245, "otilde");
    charToNameTable.put(246, "ouml");
    charToNameTable.put(247, "divide");
    charToNameTable.put(248, "oslash");
    charToNameTable.put(249, "ugrave");
    charToNameTable.put(250, "uacute");
    charToNameTable.put(251, "ucirc");
    charToNameTable.put(252, "uuml");
    charToNameTable.put(253, "yacute");
    charToNameTable.put(254, "thorn");
    charToNameTable.put(255, "yuml");
    charToNameTable.put(402, "fnof");
    charToNameTable.put(913, "Alpha");
    charToNameTable.put(914, "Beta");
    charToNameTable.put(915, "Gamma");
    charToNameTable.put(916, "Delta");
    charToNameTable.put(917, "Epsilon");
    charToNameTable.put(918, "Zeta");
    charToNameTable.put(919, "Eta");
    charToNameTable.put(920, "Theta");
    charToNameTable.put(921, "Iota");
    charToNameTable.put(922, "Kappa");
    charToNameTable.put(923, "Lambda");
    charToNameTable.put(924, "Mu");
    charToNameTable.put(925, "Nu");
    charToNameTable.put(926, "Xi");
    charToNameTable.put(927, "Omicron");
    charToNameTable.put(928, "Pi");
    charToNameTable.put(929, "Rho");
    charToNameTable.put(931, "Sigma");
    charToNameTable.put(932, "Tau");
    charToNameTable.put(933, "Upsilon");
    charToNameTable.put(934, "Phi");
    charToNameTable.put(935, "Chi");
    charToNameTable.put(936, "Psi");
    charToNameTable.put(937, "Omega");
    charToNameTable.put(945, "alpha");
    charToNameTable.put(946, "beta");
    charToNameTable.put(947, "gamma");
    charToNameTable.put(948, "delta");
    charToNameTable.put(949, "epsilon");
    charToNameTable.put(950, "zeta");
    charToNameTable.put(951, "eta");
    charToNameTable.put(952, "theta");
    charToNameTable.put(953, "iota");
    charToNameTable.put(954, "kappa");
    charToNameTable.put(955, "lambda");
    charToNameTable.put(956, "mu");
    charToNameTable.put(957, "nu");
    charToNameTable.put(958, "xi");
    charToNameTable.put(959, "omicron");
    charToNameTable.put(960, "pi");
    charToNameTable.put(961, "rho");
    charToNameTable.put(962, "sigmaf");
    charToNameTable.put(963, "sigma");
    charToNameTable.put(964, "tau");
    charToNameTable.put(965, "upsilon");
    charToNameTable.put(966, "phi");
    charToNameTable.put(967, "chi");
    charToNameTable.put(968, "psi");
    charToNameTable.put(969, "omega");
    charToNameTable.put(977, "thetasym");
    charToNameTable.put(978, "upsih");
    charToNameTable.put(982, "piv");
    charToNameTable.put(8226, "bull");
    charToNameTable.put(8230, "hellip");
    charToNameTable.put(8242, "prime");
    charToNameTable.put(8243, "Prime");
    charToNameTable.put(8254, "oline");
    charToNameTable.put(8260, "frasl");
    charToNameTable.put(8472, "weierp");
    charToNameTable.put(8465, "image");
    charToNameTable.put(8476, "real");
    charToNameTable.put(8482, "trade");
    charToNameTable.put(8501, "alefsym");
    charToNameTable.put(8592, "larr");
    charToNameTable.put(8593, "uarr");
    charToNameTable.put(8594, "rarr");
    charToNameTable.put(8595, "darr");
    charToNameTable.put(8596, "harr");
    charToNameTable.put(8629, "crarr");
    charToNameTable.put(8656, "lArr");
    charToNameTable.put(8657, "uArr");
    charToNameTable.put(8658, "rArr");
    charToNameTable.put(8659, "dArr");
    charToNameTable.put(8660, "hArr");
    charToNameTable.put(8704, "forall");
    charToNameTable.put(8706, "part");
    charToNameTable.put(8707, "exist");
    charToNameTable.put(8709, "empty");
    charToNameTable.put(8711, "nabla");
    charToNameTable.put(8712, "isin");
    charToNameTable.put(8713, "notin");
    charToNameTable.put(8715, "ni");
    charToNameTable.put(8719, "prod");
    charToNameTable.put(8721, "sum");
    charToNameTable.put(8722, "minus");
    charToNameTable.put(8727, "lowast");
    charToNameTable.put(8730, "radic");
    charToNameTable.put(8733, "prop");
    charToNameTable.put(8734, "infin");
    charToNameTable.put(8736, "ang");
    charToNameTable.put(8743, "and");
    charToNameTable.put(8744, "or");
    charToNameTable.put(8745, "cap");
    charToNameTable.put(8746, "cup");
    charToNameTable.put(8747, "int");
    charToNameTable.put(8756, "there4");
    charToNameTable.put(8764, "sim");
    charToNameTable.put(8773, "cong");
    charToNameTable.put(8776, "asymp");
    charToNameTable.put(8800, "ne");
    charToNameTable.put(8801, "equiv");
    charToNameTable.put(8804, "le");
    charToNameTable.put(8805, "ge");
    charToNameTable.put(8834, "sub");
    charToNameTable.put(8835, "sup");
    charToNameTable.put(8836, "nsub");
    charToNameTable.put(8838, "sube");
    charToNameTable.put(8839, "supe");
    charToNameTable.put(8853, "oplus");
    charToNameTable.put(8855, "otimes");
    charToNameTable.put(8869, "perp");
    charToNameTable.put(8901, "sdot");
    charToNameTable.put(8968, "lceil");
    charToNameTable.put(8969, "rceil");
    charToNameTable.put(8970, "lfloor");
    charToNameTable.put(8971, "rfloor");
    charToNameTable.put(9001, "lang");
    charToNameTable.put(9002, "rang");
    charToNameTable.put(9674, "loz");
    charToNameTable.put(9824, "spades");
    charToNameTable.put(9827, "clubs");
    charToNameTable.put(9829, "hearts");
    charToNameTable.put(9830, "diams");


    // These four codes are below 128, and encodeHtml copies every char below 128 unchanged, so
    // these entries are never used when encoding; they only matter to direct callers of
    // charToName.
    charToNameTable.put(34, "quot");
    charToNameTable.put(38, "amp");
    charToNameTable.put(60, "lt");
    charToNameTable.put(62, "gt");
    charToNameTable.put(338, "OElig");
    charToNameTable.put(339, "oelig");
    charToNameTable.put(352, "Scaron");
    charToNameTable.put(353, "scaron");
    charToNameTable.put(376, "Yuml");
    charToNameTable.put(710, "circ");
    charToNameTable.put(732, "tilde");
    charToNameTable.put(8194, "ensp");
    charToNameTable.put(8195, "emsp");
    charToNameTable.put(8201, "thinsp");
    charToNameTable.put(8204, "zwnj");
    charToNameTable.put(8205, "zwj");
    charToNameTable.put(8206, "lrm");
    charToNameTable.put(8207, "rlm");
    charToNameTable.put(8211, "ndash");
    charToNameTable.put(8212, "mdash");
    charToNameTable.put(8216, "lsquo");
    charToNameTable.put(8217, "rsquo");
    charToNameTable.put(8218, "sbquo");
    charToNameTable.put(8220, "ldquo");
    charToNameTable.put(8221, "rdquo");
    charToNameTable.put(8222, "bdquo");
    charToNameTable.put(8224, "dagger");
    charToNameTable.put(8225, "Dagger");
    charToNameTable.put(8240, "permil");
    charToNameTable.put(8249, "lsaquo");
    charToNameTable.put(8250, "rsaquo");
    charToNameTable.put(8364, "euro");

  }


  /**
   * Returns the entity name for c without '&' and ';', or null when c has no named entity.
   * Example: 233 gives "eacute", 256 gives null.
   */
  static String charToName(char c) {
    // Builds the tables on first use, so callers need no setup step.
    if (charToNameTable == null) init();
    // The char widens to an int key, matching the int keys added in init.
    return (String) charToNameTable.get(c);
  }


  /**
   * Accepts a name with or without the leading '&' and the trailing ';', and returns NOTDEF for an
   * unknown name. s must be non-empty and must still hold at least one character after the '&' is
   * removed, because charAt(0) and charAt(len - 1) are read with no length check.
   */
  static char nameToChar(String s) {
    if (nameToCharTable == null) init();
    // Stripping '&' first means "&amp;", "amp;" and "amp" all resolve to the same key.
    if (s.charAt(0) == '&') s = s.substring(1);
    int len = s.length();
    // len is taken after the '&' is removed, so it indexes the shortened string.
    if (s.charAt(len - 1) == ';') s = s.substring(0, len - 1);
    // The digits after '#' are read as base 10, for example "#233" gives 233. A digit string that
    // does not parse throws NumberFormatException. The cast keeps only the low 16 bits, so
    // "#65601" becomes 65.
    if (s.charAt(0) == '#') return (char) Integer.parseInt(s.substring(1), 10);
    Character cc = (Character) nameToCharTable.get(s);
    if (cc == null) return NOTDEF;
    // Auto-unboxing turns the Character into the char returned.
    return cc;
  }

  static String encodeHtml(String s) {
    char chars[] = s.toCharArray();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < chars.length; i++) {
      // 128 is the end of the ASCII range, so only non-ASCII chars are escaped.
      if (chars[i] < 128) {
        sb.append(chars[i]);
      } else {
        // Each UTF-16 unit is handled on its own, so a character outside the BMP comes out as two
        // numeric references, one for each surrogate.
        String name = charToName(chars[i]);
        sb.append('&');
        if (name != null) {
          sb.append(name);
        } else {
          sb.append('#');
          // The int cast makes append write the code in decimal digits rather than the char
          // itself.
          sb.append((int) chars[i]);
        }
        sb.append(';');
      }
    }
    return sb.toString();
  }

  /**
   * Replaces each "&name;" whose name is known with its character, and copies everything else
   * through. A name must close with ';' within nine characters after the '&'. An unknown name, or
   * a reference that decodes to NOTDEF, is written back as it was, so the input is never shortened
   * by failed lookups.
   */
  static String decodeHtml(String s) {
    char chars[] = s.toCharArray();
    StringBuffer sb = new StringBuffer();
    StringBuffer name = new StringBuffer();
    char cc;
    boolean done;
    int i = 0, j;
    while (i < chars.length) {
      // Only '&' starts a reference; a stray ';' elsewhere is plain text.
      if (chars[i] != '&') sb.append(chars[i++]);
      else {
        // name is reused for each '&', so it must be cleared here or it would carry over the
        // previous candidate.
        name.setLength(0);
        done = false;
        // j is the offset from the '&' being examined; offset 0 is the '&' itself.
        j = 1;
        // an entity name is looked for within the next 9 characters
        while (!done) {
          // Gives up when nine characters have gone by with no ';', or when the input ends. The
          // '&' and the characters gathered so far are copied out. Advancing by j leaves the
          // character at offset j unconsumed, so it is examined again by the outer loop. That
          // character may itself be an '&' that starts a reference. At the end of the input, i + j
          // reaches chars.length and the loop ends.
          if (j == 10 || i + j >= chars.length) {
            sb.append('&');
            sb.append(name);
            i += j;
            done = true;
          } else if (chars[i + j] == ';') {
            // For "&amp;" the ';' is found at j == 4, so name is "amp" and i moves on by 5. Any
            // character, including another '&', can end up in name. An empty name, as in "&;",
            // is written back as it was. A "#" name whose digits are not decimal throws
            // NumberFormatException.
            cc = name.length() == 0 ? NOTDEF : nameToChar(name.toString());
            if (cc != NOTDEF) sb.append(cc);
            else {
              sb.append('&');
              sb.append(name);
              sb.append(';');
            }
            // Skips the '&', the name and the ';'.
            i += j + 1;
            done = true;
          } else {
            // Characters are gathered until the ';' is found or the limit is hit. If there is no
            // ';', they are copied out as plain text in the branch above.
            name.append(chars[i + j]);
            j++;
          }
        }
      }
    }
    return sb.toString();
  }

  /**
   * Reads the file named by args[0], encodes its text and prints the result to standard output.
   * Any failure, including a missing argument, only prints a stack trace.
   */
  public static void main(String[] args) {
    try {
      File file = new File(args[0]);
      FileInputStream fis = new FileInputStream(file);
      // The cast to int assumes the file size fits in an int.
      int len = (int) file.length();
      // ISO-8859-1 gives each byte its own char, whatever the platform's charset, before
      // byteToChar is applied.
      String source = WindowsANSIEncoding.byteToChar(new String(DataUtils.readBytes(fis, 0, len), "ISO-8859-1"));
      fis.close();
      System.out.println(encodeHtml(source));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
