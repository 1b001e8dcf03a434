/* Stand-in for the FMOD and AMR codec native libraries (libfmod, libfmodstudio, libamr-codec):
 * the launcher only loads them, so they hold nothing. */
