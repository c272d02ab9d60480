// Stand-in for com.vdocipher.aegis.media.Track (VdoCipher player SDK, not served).
package com.vdocipher.aegis.media;

public class Track {
}
