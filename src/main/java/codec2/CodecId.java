/*
 * Mirrors the AV_CODEC_ID_* constants of the FFmpeg codec id enum as a Java typesafe-enum class,
 * each constant pairing the C identifier string with an int value. Values are given out during
 * class initialization by a shared counter, nextValue. A constant built with only a name takes the
 * counter and advances it. A constant built with a number from a KxFFmpegJNI getter takes that
 * native number and restarts the counter just after it, so each such anchor fixes the values of
 * the name-only run that follows it. The values array lists every constant in declaration order,
 * fromValue maps an int back to a constant through that array, and getValue and toString expose
 * the two fields.
 */
package codec2;

import com.kevin.ffmpeg.jni.KxFFmpegJNI;

/**
 * No equals or hashCode override exists, so two CodecId objects holding the same value are still
 * unequal unless they are the same instance; fromValue always hands back one of the static
 * constants, so comparing against those constants is what matches.
 */
public final class CodecId {

    /* video codecs */
    public final static CodecId NONE = new CodecId("AV_CODEC_ID_NONE");
    /**
     * NONE is created first, while nextValue still has its default 0, so NONE takes 0 and leaves
     * the counter at 1; this constant therefore takes 1, and MPEG2VIDEO on the next line takes 2.
     */
    public final static CodecId MPEG1VIDEO = new CodecId("AV_CODEC_ID_MPEG1VIDEO");
    public final static CodecId MPEG2VIDEO = new CodecId("AV_CODEC_ID_MPEG2VIDEO");

    /**
     * The blank line above has no effect on numbering: H261 takes 3 and also sits at index 3 of
     * values, so fromValue(3) returns it from the direct index check without scanning.
     */
    public final static CodecId H261 = new CodecId("AV_CODEC_ID_H261");
    public final static CodecId H263 = new CodecId("AV_CODEC_ID_H263");
    public final static CodecId RV10 = new CodecId("AV_CODEC_ID_RV10");
    public final static CodecId RV20 = new CodecId("AV_CODEC_ID_RV20");
    public final static CodecId MJPEG = new CodecId("AV_CODEC_ID_MJPEG");
    public final static CodecId MJPEGB = new CodecId("AV_CODEC_ID_MJPEGB");
    public final static CodecId LJPEG = new CodecId("AV_CODEC_ID_LJPEG");
    public final static CodecId SP5X = new CodecId("AV_CODEC_ID_SP5X");
    public final static CodecId JPEGLS = new CodecId("AV_CODEC_ID_JPEGLS");
    public final static CodecId MPEG4 = new CodecId("AV_CODEC_ID_MPEG4");
    public final static CodecId RAWVIDEO = new CodecId("AV_CODEC_ID_RAWVIDEO");
    public final static CodecId MSMPEG4V1 = new CodecId("AV_CODEC_ID_MSMPEG4V1");
    public final static CodecId MSMPEG4V2 = new CodecId("AV_CODEC_ID_MSMPEG4V2");
    public final static CodecId MSMPEG4V3 = new CodecId("AV_CODEC_ID_MSMPEG4V3");
    public final static CodecId WMV1 = new CodecId("AV_CODEC_ID_WMV1");
    public final static CodecId WMV2 = new CodecId("AV_CODEC_ID_WMV2");
    public final static CodecId H263P = new CodecId("AV_CODEC_ID_H263P");
    public final static CodecId H263I = new CodecId("AV_CODEC_ID_H263I");
    public final static CodecId FLV1 = new CodecId("AV_CODEC_ID_FLV1");
    public final static CodecId SVQ1 = new CodecId("AV_CODEC_ID_SVQ1");
    public final static CodecId SVQ3 = new CodecId("AV_CODEC_ID_SVQ3");
    public final static CodecId DVVIDEO = new CodecId("AV_CODEC_ID_DVVIDEO");
    public final static CodecId HUFFYUV = new CodecId("AV_CODEC_ID_HUFFYUV");
    public final static CodecId CYUV = new CodecId("AV_CODEC_ID_CYUV");
    /**
     * Like every constant from NONE down to RSCC, this one is name-only, so its value is its
     * position in the declaration order, and that position is also its index in values.
     */
    public final static CodecId H264 = new CodecId("AV_CODEC_ID_H264");
    public final static CodecId INDEO3 = new CodecId("AV_CODEC_ID_INDEO3");
    public final static CodecId VP3 = new CodecId("AV_CODEC_ID_VP3");
    public final static CodecId THEORA = new CodecId("AV_CODEC_ID_THEORA");
    public final static CodecId ASV1 = new CodecId("AV_CODEC_ID_ASV1");
    public final static CodecId ASV2 = new CodecId("AV_CODEC_ID_ASV2");
    public final static CodecId FFV1 = new CodecId("AV_CODEC_ID_FFV1");
    public final static CodecId CODEC_4XM = new CodecId("AV_CODEC_ID_4XM");
    public final static CodecId VCR1 = new CodecId("AV_CODEC_ID_VCR1");
    public final static CodecId CLJR = new CodecId("AV_CODEC_ID_CLJR");
    public final static CodecId MDEC = new CodecId("AV_CODEC_ID_MDEC");
    public final static CodecId ROQ = new CodecId("AV_CODEC_ID_ROQ");
    public final static CodecId INTERPLAY_VIDEO = new CodecId("AV_CODEC_ID_INTERPLAY_VIDEO");
    public final static CodecId XAN_WC3 = new CodecId("AV_CODEC_ID_XAN_WC3");
    public final static CodecId XAN_WC4 = new CodecId("AV_CODEC_ID_XAN_WC4");
    public final static CodecId RPZA = new CodecId("AV_CODEC_ID_RPZA");
    public final static CodecId CINEPAK = new CodecId("AV_CODEC_ID_CINEPAK");
    public final static CodecId WS_VQA = new CodecId("AV_CODEC_ID_WS_VQA");
    public final static CodecId MSRLE = new CodecId("AV_CODEC_ID_MSRLE");
    public final static CodecId MSVIDEO1 = new CodecId("AV_CODEC_ID_MSVIDEO1");
    public final static CodecId IDCIN = new CodecId("AV_CODEC_ID_IDCIN");
    public final static CodecId CODEC_8BPS = new CodecId("AV_CODEC_ID_8BPS");
    public final static CodecId SMC = new CodecId("AV_CODEC_ID_SMC");
    public final static CodecId FLIC = new CodecId("AV_CODEC_ID_FLIC");
    public final static CodecId TRUEMOTION1 = new CodecId("AV_CODEC_ID_TRUEMOTION1");
    public final static CodecId VMDVIDEO = new CodecId("AV_CODEC_ID_VMDVIDEO");
    public final static CodecId MSZH = new CodecId("AV_CODEC_ID_MSZH");
    public final static CodecId ZLIB = new CodecId("AV_CODEC_ID_ZLIB");
    public final static CodecId QTRLE = new CodecId("AV_CODEC_ID_QTRLE");
    public final static CodecId TSCC = new CodecId("AV_CODEC_ID_TSCC");
    public final static CodecId ULTI = new CodecId("AV_CODEC_ID_ULTI");
    public final static CodecId QDRAW = new CodecId("AV_CODEC_ID_QDRAW");
    public final static CodecId VIXL = new CodecId("AV_CODEC_ID_VIXL");
    public final static CodecId QPEG = new CodecId("AV_CODEC_ID_QPEG");
    public final static CodecId PNG = new CodecId("AV_CODEC_ID_PNG");
    public final static CodecId PPM = new CodecId("AV_CODEC_ID_PPM");
    public final static CodecId PBM = new CodecId("AV_CODEC_ID_PBM");
    public final static CodecId PGM = new CodecId("AV_CODEC_ID_PGM");
    public final static CodecId PGMYUV = new CodecId("AV_CODEC_ID_PGMYUV");
    public final static CodecId PAM = new CodecId("AV_CODEC_ID_PAM");
    public final static CodecId FFVHUFF = new CodecId("AV_CODEC_ID_FFVHUFF");
    public final static CodecId RV30 = new CodecId("AV_CODEC_ID_RV30");
    public final static CodecId RV40 = new CodecId("AV_CODEC_ID_RV40");
    public final static CodecId VC1 = new CodecId("AV_CODEC_ID_VC1");
    public final static CodecId WMV3 = new CodecId("AV_CODEC_ID_WMV3");
    public final static CodecId LOCO = new CodecId("AV_CODEC_ID_LOCO");
    public final static CodecId WNV1 = new CodecId("AV_CODEC_ID_WNV1");
    public final static CodecId AASC = new CodecId("AV_CODEC_ID_AASC");
    public final static CodecId INDEO2 = new CodecId("AV_CODEC_ID_INDEO2");
    public final static CodecId FRAPS = new CodecId("AV_CODEC_ID_FRAPS");
    public final static CodecId TRUEMOTION2 = new CodecId("AV_CODEC_ID_TRUEMOTION2");
    public final static CodecId BMP = new CodecId("AV_CODEC_ID_BMP");
    public final static CodecId CSCD = new CodecId("AV_CODEC_ID_CSCD");
    public final static CodecId MMVIDEO = new CodecId("AV_CODEC_ID_MMVIDEO");
    public final static CodecId ZMBV = new CodecId("AV_CODEC_ID_ZMBV");
    public final static CodecId AVS = new CodecId("AV_CODEC_ID_AVS");
    public final static CodecId SMACKVIDEO = new CodecId("AV_CODEC_ID_SMACKVIDEO");
    public final static CodecId NUV = new CodecId("AV_CODEC_ID_NUV");
    public final static CodecId KMVC = new CodecId("AV_CODEC_ID_KMVC");
    public final static CodecId FLASHSV = new CodecId("AV_CODEC_ID_FLASHSV");
    public final static CodecId CAVS = new CodecId("AV_CODEC_ID_CAVS");
    public final static CodecId JPEG2000 = new CodecId("AV_CODEC_ID_JPEG2000");
    public final static CodecId VMNC = new CodecId("AV_CODEC_ID_VMNC");
    public final static CodecId VP5 = new CodecId("AV_CODEC_ID_VP5");
    public final static CodecId VP6 = new CodecId("AV_CODEC_ID_VP6");
    public final static CodecId VP6F = new CodecId("AV_CODEC_ID_VP6F");
    public final static CodecId TARGA = new CodecId("AV_CODEC_ID_TARGA");
    public final static CodecId DSICINVIDEO = new CodecId("AV_CODEC_ID_DSICINVIDEO");
    public final static CodecId TIERTEXSEQVIDEO = new CodecId("AV_CODEC_ID_TIERTEXSEQVIDEO");
    public final static CodecId TIFF = new CodecId("AV_CODEC_ID_TIFF");
    public final static CodecId GIF = new CodecId("AV_CODEC_ID_GIF");
    public final static CodecId DXA = new CodecId("AV_CODEC_ID_DXA");
    public final static CodecId DNXHD = new CodecId("AV_CODEC_ID_DNXHD");
    public final static CodecId THP = new CodecId("AV_CODEC_ID_THP");
    public final static CodecId SGI = new CodecId("AV_CODEC_ID_SGI");
    public final static CodecId C93 = new CodecId("AV_CODEC_ID_C93");
    public final static CodecId BETHSOFTVID = new CodecId("AV_CODEC_ID_BETHSOFTVID");
    public final static CodecId PTX = new CodecId("AV_CODEC_ID_PTX");
    public final static CodecId TXD = new CodecId("AV_CODEC_ID_TXD");
    public final static CodecId VP6A = new CodecId("AV_CODEC_ID_VP6A");
    public final static CodecId AMV = new CodecId("AV_CODEC_ID_AMV");
    public final static CodecId VB = new CodecId("AV_CODEC_ID_VB");
    public final static CodecId PCX = new CodecId("AV_CODEC_ID_PCX");
    public final static CodecId SUNRAST = new CodecId("AV_CODEC_ID_SUNRAST");
    public final static CodecId INDEO4 = new CodecId("AV_CODEC_ID_INDEO4");
    public final static CodecId INDEO5 = new CodecId("AV_CODEC_ID_INDEO5");
    public final static CodecId MIMIC = new CodecId("AV_CODEC_ID_MIMIC");
    public final static CodecId RL2 = new CodecId("AV_CODEC_ID_RL2");
    public final static CodecId ESCAPE124 = new CodecId("AV_CODEC_ID_ESCAPE124");
    public final static CodecId DIRAC = new CodecId("AV_CODEC_ID_DIRAC");
    public final static CodecId BFI = new CodecId("AV_CODEC_ID_BFI");
    public final static CodecId CMV = new CodecId("AV_CODEC_ID_CMV");
    public final static CodecId MOTIONPIXELS = new CodecId("AV_CODEC_ID_MOTIONPIXELS");
    public final static CodecId TGV = new CodecId("AV_CODEC_ID_TGV");
    public final static CodecId TGQ = new CodecId("AV_CODEC_ID_TGQ");
    public final static CodecId TQI = new CodecId("AV_CODEC_ID_TQI");
    public final static CodecId AURA = new CodecId("AV_CODEC_ID_AURA");
    public final static CodecId AURA2 = new CodecId("AV_CODEC_ID_AURA2");
    public final static CodecId V210X = new CodecId("AV_CODEC_ID_V210X");
    public final static CodecId TMV = new CodecId("AV_CODEC_ID_TMV");
    public final static CodecId V210 = new CodecId("AV_CODEC_ID_V210");
    public final static CodecId DPX = new CodecId("AV_CODEC_ID_DPX");
    public final static CodecId MAD = new CodecId("AV_CODEC_ID_MAD");
    public final static CodecId FRWU = new CodecId("AV_CODEC_ID_FRWU");
    public final static CodecId FLASHSV2 = new CodecId("AV_CODEC_ID_FLASHSV2");
    public final static CodecId CDGRAPHICS = new CodecId("AV_CODEC_ID_CDGRAPHICS");
    public final static CodecId R210 = new CodecId("AV_CODEC_ID_R210");
    public final static CodecId ANM = new CodecId("AV_CODEC_ID_ANM");
    public final static CodecId BINKVIDEO = new CodecId("AV_CODEC_ID_BINKVIDEO");
    public final static CodecId IFF_ILBM = new CodecId("AV_CODEC_ID_IFF_ILBM");
    public final static CodecId KGV1 = new CodecId("AV_CODEC_ID_KGV1");
    public final static CodecId YOP = new CodecId("AV_CODEC_ID_YOP");
    public final static CodecId VP8 = new CodecId("AV_CODEC_ID_VP8");
    public final static CodecId PICTOR = new CodecId("AV_CODEC_ID_PICTOR");
    public final static CodecId ANSI = new CodecId("AV_CODEC_ID_ANSI");
    public final static CodecId A64_MULTI = new CodecId("AV_CODEC_ID_A64_MULTI");
    public final static CodecId A64_MULTI5 = new CodecId("AV_CODEC_ID_A64_MULTI5");
    public final static CodecId R10K = new CodecId("AV_CODEC_ID_R10K");
    public final static CodecId MXPEG = new CodecId("AV_CODEC_ID_MXPEG");
    public final static CodecId LAGARITH = new CodecId("AV_CODEC_ID_LAGARITH");
    public final static CodecId PRORES = new CodecId("AV_CODEC_ID_PRORES");
    public final static CodecId JV = new CodecId("AV_CODEC_ID_JV");
    public final static CodecId DFA = new CodecId("AV_CODEC_ID_DFA");
    public final static CodecId WMV3IMAGE = new CodecId("AV_CODEC_ID_WMV3IMAGE");
    public final static CodecId VC1IMAGE = new CodecId("AV_CODEC_ID_VC1IMAGE");
    public final static CodecId UTVIDEO = new CodecId("AV_CODEC_ID_UTVIDEO");
    public final static CodecId BMV_VIDEO = new CodecId("AV_CODEC_ID_BMV_VIDEO");
    public final static CodecId VBLE = new CodecId("AV_CODEC_ID_VBLE");
    public final static CodecId DXTORY = new CodecId("AV_CODEC_ID_DXTORY");
    public final static CodecId V410 = new CodecId("AV_CODEC_ID_V410");
    public final static CodecId XWD = new CodecId("AV_CODEC_ID_XWD");
    public final static CodecId CDXL = new CodecId("AV_CODEC_ID_CDXL");
    public final static CodecId XBM = new CodecId("AV_CODEC_ID_XBM");
    public final static CodecId ZEROCODEC = new CodecId("AV_CODEC_ID_ZEROCODEC");
    public final static CodecId MSS1 = new CodecId("AV_CODEC_ID_MSS1");
    public final static CodecId MSA1 = new CodecId("AV_CODEC_ID_MSA1");
    public final static CodecId TSCC2 = new CodecId("AV_CODEC_ID_TSCC2");
    public final static CodecId MTS2 = new CodecId("AV_CODEC_ID_MTS2");
    public final static CodecId CLLC = new CodecId("AV_CODEC_ID_CLLC");
    public final static CodecId MSS2 = new CodecId("AV_CODEC_ID_MSS2");
    public final static CodecId VP9 = new CodecId("AV_CODEC_ID_VP9");
    public final static CodecId AIC = new CodecId("AV_CODEC_ID_AIC");
    public final static CodecId ESCAPE130 = new CodecId("AV_CODEC_ID_ESCAPE130");
    public final static CodecId G2M = new CodecId("AV_CODEC_ID_G2M");
    public final static CodecId WEBP = new CodecId("AV_CODEC_ID_WEBP");
    public final static CodecId HNM4_VIDEO = new CodecId("AV_CODEC_ID_HNM4_VIDEO");
    public final static CodecId HEVC = new CodecId("AV_CODEC_ID_HEVC");
    public final static CodecId FIC = new CodecId("AV_CODEC_ID_FIC");
    public final static CodecId ALIAS_PIX = new CodecId("AV_CODEC_ID_ALIAS_PIX");
    public final static CodecId BRENDER_PIX = new CodecId("AV_CODEC_ID_BRENDER_PIX");
    public final static CodecId PAF_VIDEO = new CodecId("AV_CODEC_ID_PAF_VIDEO");
    public final static CodecId EXR = new CodecId("AV_CODEC_ID_EXR");
    public final static CodecId VP7 = new CodecId("AV_CODEC_ID_VP7");
    public final static CodecId SANM = new CodecId("AV_CODEC_ID_SANM");
    public final static CodecId SGIRLE = new CodecId("AV_CODEC_ID_SGIRLE");
    public final static CodecId MVC1 = new CodecId("AV_CODEC_ID_MVC1");
    public final static CodecId MVC2 = new CodecId("AV_CODEC_ID_MVC2");
    public final static CodecId HQX = new CodecId("AV_CODEC_ID_HQX");
    public final static CodecId TDSC = new CodecId("AV_CODEC_ID_TDSC");
    public final static CodecId HQ_HQA = new CodecId("AV_CODEC_ID_HQ_HQA");
    public final static CodecId HAP = new CodecId("AV_CODEC_ID_HAP");
    public final static CodecId DDS = new CodecId("AV_CODEC_ID_DDS");
    public final static CodecId DXV = new CodecId("AV_CODEC_ID_DXV");
    public final static CodecId SCREENPRESSO = new CodecId("AV_CODEC_ID_SCREENPRESSO");
    /**
     * RSCC is the last constant of the purely counter-numbered video run; up to here, index in
     * values and value agree for every entry, and fromValue resolves any of them in one step.
     */
    public final static CodecId RSCC = new CodecId("AV_CODEC_ID_RSCC");
	/**
	 * First constant with an explicit value: the native getter supplies it instead of the counter,
	 * and the counter restarts at that number plus one for AVRP and the rest of the video run. The
	 * getter is called during class initialization of CodecId, so an exception thrown by it makes
	 * the whole class fail to initialize.
	 */
	public final static CodecId Y41P = new CodecId("AV_CODEC_ID_Y41P", KxFFmpegJNI.AV_CODEC_ID_Y41P_get());
    /**
     * AVRP takes Y41P's native value plus one; for example, if the getter returned 200, AVRP would
     * get 201 and CODEC_012V 202, wherever the counter stood before Y41P.
     */
    public final static CodecId AVRP = new CodecId("AV_CODEC_ID_AVRP");

    /**
     * The blank line has no effect on numbering; CODEC_012V continues directly from AVRP, and the
     * video ids down to FITS keep counting from Y41P's native value.
     */
    public final static CodecId CODEC_012V = new CodecId("AV_CODEC_ID_012V");
    public final static CodecId AVUI = new CodecId("AV_CODEC_ID_AVUI");
    public final static CodecId AYUV = new CodecId("AV_CODEC_ID_AYUV");
    public final static CodecId TARGA_Y216 = new CodecId("AV_CODEC_ID_TARGA_Y216");
    public final static CodecId V308 = new CodecId("AV_CODEC_ID_V308");
    public final static CodecId V408 = new CodecId("AV_CODEC_ID_V408");
    public final static CodecId YUV4 = new CodecId("AV_CODEC_ID_YUV4");
    public final static CodecId AVRN = new CodecId("AV_CODEC_ID_AVRN");
    public final static CodecId CPIA = new CodecId("AV_CODEC_ID_CPIA");
    public final static CodecId XFACE = new CodecId("AV_CODEC_ID_XFACE");
    public final static CodecId SNOW = new CodecId("AV_CODEC_ID_SNOW");
    public final static CodecId SMVJPEG = new CodecId("AV_CODEC_ID_SMVJPEG");
    public final static CodecId APNG = new CodecId("AV_CODEC_ID_APNG");
    public final static CodecId DAALA = new CodecId("AV_CODEC_ID_DAALA");
    public final static CodecId CFHD = new CodecId("AV_CODEC_ID_CFHD");
    public final static CodecId TRUEMOTION2RT = new CodecId("AV_CODEC_ID_TRUEMOTION2RT");
    public final static CodecId M101 = new CodecId("AV_CODEC_ID_M101");
    public final static CodecId MAGICYUV = new CodecId("AV_CODEC_ID_MAGICYUV");
    public final static CodecId SHEERVIDEO = new CodecId("AV_CODEC_ID_SHEERVIDEO");
    public final static CodecId YLC = new CodecId("AV_CODEC_ID_YLC");
    public final static CodecId PSD = new CodecId("AV_CODEC_ID_PSD");
    public final static CodecId PIXLET = new CodecId("AV_CODEC_ID_PIXLET");
    public final static CodecId SPEEDHQ = new CodecId("AV_CODEC_ID_SPEEDHQ");
    public final static CodecId FMVC = new CodecId("AV_CODEC_ID_FMVC");
    public final static CodecId SCPR = new CodecId("AV_CODEC_ID_SCPR");
    public final static CodecId CLEARVIDEO = new CodecId("AV_CODEC_ID_CLEARVIDEO");
    public final static CodecId XPM = new CodecId("AV_CODEC_ID_XPM");
    public final static CodecId AV1 = new CodecId("AV_CODEC_ID_AV1");
    public final static CodecId BITPACKED = new CodecId("AV_CODEC_ID_BITPACKED");
    public final static CodecId MSCC = new CodecId("AV_CODEC_ID_MSCC");
    public final static CodecId SRGC = new CodecId("AV_CODEC_ID_SRGC");
    public final static CodecId SVG = new CodecId("AV_CODEC_ID_SVG");
    public final static CodecId GDV = new CodecId("AV_CODEC_ID_GDV");
    /**
     * FITS closes the video run. The next constant, FIRST_AUDIO, carries its own native value, so
     * nothing in the audio range depends on the value FITS received.
     */
    public final static CodecId FITS = new CodecId("AV_CODEC_ID_FITS");

    /**
     * A dummy id pointing at the start of audio codecs
     */
    public final static CodecId FIRST_AUDIO = new CodecId("AV_CODEC_ID_FIRST_AUDIO", KxFFmpegJNI.AV_CODEC_ID_FIRST_AUDIO_get());
    /* various PCM "codecs" */
    public final static CodecId PCM_S16LE = new CodecId("AV_CODEC_ID_PCM_S16LE", KxFFmpegJNI.AV_CODEC_ID_PCM_S16LE_get());
    /**
     * PCM_S16LE has its own getter, so this constant takes that native value plus one rather than
     * following FIRST_AUDIO. If FIRST_AUDIO and PCM_S16LE get the same number, the scan in
     * fromValue, which stops at the first match in array order, yields FIRST_AUDIO for it unless
     * the direct index check matched first.
     */
    public final static CodecId PCM_S16BE = new CodecId("AV_CODEC_ID_PCM_S16BE");
    public final static CodecId PCM_U16LE = new CodecId("AV_CODEC_ID_PCM_U16LE");
    public final static CodecId PCM_U16BE = new CodecId("AV_CODEC_ID_PCM_U16BE");
    public final static CodecId PCM_S8 = new CodecId("AV_CODEC_ID_PCM_S8");
    public final static CodecId PCM_U8 = new CodecId("AV_CODEC_ID_PCM_U8");
    public final static CodecId PCM_MULAW = new CodecId("AV_CODEC_ID_PCM_MULAW");
    public final static CodecId PCM_ALAW = new CodecId("AV_CODEC_ID_PCM_ALAW");
    public final static CodecId PCM_S32LE = new CodecId("AV_CODEC_ID_PCM_S32LE");
    public final static CodecId PCM_S32BE = new CodecId("AV_CODEC_ID_PCM_S32BE");
    public final static CodecId PCM_U32LE = new CodecId("AV_CODEC_ID_PCM_U32LE");
    public final static CodecId PCM_U32BE = new CodecId("AV_CODEC_ID_PCM_U32BE");
    public final static CodecId PCM_S24LE = new CodecId("AV_CODEC_ID_PCM_S24LE");
    public final static CodecId PCM_S24BE = new CodecId("AV_CODEC_ID_PCM_S24BE");
    public final static CodecId PCM_U24LE = new CodecId("AV_CODEC_ID_PCM_U24LE");
    public final static CodecId PCM_U24BE = new CodecId("AV_CODEC_ID_PCM_U24BE");
    public final static CodecId PCM_S24DAUD = new CodecId("AV_CODEC_ID_PCM_S24DAUD");
    public final static CodecId PCM_ZORK = new CodecId("AV_CODEC_ID_PCM_ZORK");
    public final static CodecId PCM_S16LE_PLANAR = new CodecId("AV_CODEC_ID_PCM_S16LE_PLANAR");
    public final static CodecId PCM_DVD = new CodecId("AV_CODEC_ID_PCM_DVD");
    public final static CodecId PCM_F32BE = new CodecId("AV_CODEC_ID_PCM_F32BE");
    public final static CodecId PCM_F32LE = new CodecId("AV_CODEC_ID_PCM_F32LE");
    public final static CodecId PCM_F64BE = new CodecId("AV_CODEC_ID_PCM_F64BE");
    public final static CodecId PCM_F64LE = new CodecId("AV_CODEC_ID_PCM_F64LE");
    public final static CodecId PCM_BLURAY = new CodecId("AV_CODEC_ID_PCM_BLURAY");
    public final static CodecId PCM_LXF = new CodecId("AV_CODEC_ID_PCM_LXF");
    public final static CodecId S302M = new CodecId("AV_CODEC_ID_S302M");
    public final static CodecId PCM_S8_PLANAR = new CodecId("AV_CODEC_ID_PCM_S8_PLANAR");
    public final static CodecId PCM_S24LE_PLANAR = new CodecId("AV_CODEC_ID_PCM_S24LE_PLANAR");
    public final static CodecId PCM_S32LE_PLANAR = new CodecId("AV_CODEC_ID_PCM_S32LE_PLANAR");
    public final static CodecId PCM_S16BE_PLANAR = new CodecId("AV_CODEC_ID_PCM_S16BE_PLANAR");
    /**
     * Anchors the counter again in the middle of the PCM run: whatever count PCM_S16BE_PLANAR left
     * behind is overwritten, and PCM_S64BE, PCM_F16LE and PCM_F24LE continue from this native
     * value.
     */
    public final static CodecId PCM_S64LE = new CodecId("AV_CODEC_ID_PCM_S64LE", KxFFmpegJNI.AV_CODEC_ID_PCM_S64LE_get());
    /**
     * Takes PCM_S64LE's native value plus one; PCM_F16LE then gets plus two and PCM_F24LE plus
     * three.
     */
    public final static CodecId PCM_S64BE = new CodecId("AV_CODEC_ID_PCM_S64BE");
    public final static CodecId PCM_F16LE = new CodecId("AV_CODEC_ID_PCM_F16LE");
    public final static CodecId PCM_F24LE = new CodecId("AV_CODEC_ID_PCM_F24LE");

    /* various ADPCM codecs */
    public final static CodecId ADPCM_IMA_QT = new CodecId("AV_CODEC_ID_ADPCM_IMA_QT", KxFFmpegJNI.AV_CODEC_ID_ADPCM_IMA_QT_get());
    /**
     * ADPCM_IMA_QT above has its own getter, so this constant is that value plus one and the ADPCM
     * list keeps counting from there up to ADPCM_VIMA.
     */
    public final static CodecId ADPCM_IMA_WAV = new CodecId("AV_CODEC_ID_ADPCM_IMA_WAV");
    public final static CodecId ADPCM_IMA_DK3 = new CodecId("AV_CODEC_ID_ADPCM_IMA_DK3");
    public final static CodecId ADPCM_IMA_DK4 = new CodecId("AV_CODEC_ID_ADPCM_IMA_DK4");
    public final static CodecId ADPCM_IMA_WS = new CodecId("AV_CODEC_ID_ADPCM_IMA_WS");
    public final static CodecId ADPCM_IMA_SMJPEG = new CodecId("AV_CODEC_ID_ADPCM_IMA_SMJPEG");
    public final static CodecId ADPCM_MS = new CodecId("AV_CODEC_ID_ADPCM_MS");
    public final static CodecId ADPCM_4XM = new CodecId("AV_CODEC_ID_ADPCM_4XM");
    public final static CodecId ADPCM_XA = new CodecId("AV_CODEC_ID_ADPCM_XA");
    public final static CodecId ADPCM_ADX = new CodecId("AV_CODEC_ID_ADPCM_ADX");
    public final static CodecId ADPCM_EA = new CodecId("AV_CODEC_ID_ADPCM_EA");
    public final static CodecId ADPCM_G726 = new CodecId("AV_CODEC_ID_ADPCM_G726");
    public final static CodecId ADPCM_CT = new CodecId("AV_CODEC_ID_ADPCM_CT");
    public final static CodecId ADPCM_SWF = new CodecId("AV_CODEC_ID_ADPCM_SWF");
    public final static CodecId ADPCM_YAMAHA = new CodecId("AV_CODEC_ID_ADPCM_YAMAHA");
    public final static CodecId ADPCM_SBPRO_4 = new CodecId("AV_CODEC_ID_ADPCM_SBPRO_4");
    public final static CodecId ADPCM_SBPRO_3 = new CodecId("AV_CODEC_ID_ADPCM_SBPRO_3");
    public final static CodecId ADPCM_SBPRO_2 = new CodecId("AV_CODEC_ID_ADPCM_SBPRO_2");
    public final static CodecId ADPCM_THP = new CodecId("AV_CODEC_ID_ADPCM_THP");
    public final static CodecId ADPCM_IMA_AMV = new CodecId("AV_CODEC_ID_ADPCM_IMA_AMV");
    public final static CodecId ADPCM_EA_R1 = new CodecId("AV_CODEC_ID_ADPCM_EA_R1");
    public final static CodecId ADPCM_EA_R3 = new CodecId("AV_CODEC_ID_ADPCM_EA_R3");
    public final static CodecId ADPCM_EA_R2 = new CodecId("AV_CODEC_ID_ADPCM_EA_R2");
    public final static CodecId ADPCM_IMA_EA_SEAD = new CodecId("AV_CODEC_ID_ADPCM_IMA_EA_SEAD");
    public final static CodecId ADPCM_IMA_EA_EACS = new CodecId("AV_CODEC_ID_ADPCM_IMA_EA_EACS");
    public final static CodecId ADPCM_EA_XAS = new CodecId("AV_CODEC_ID_ADPCM_EA_XAS");
    public final static CodecId ADPCM_EA_MAXIS_XA = new CodecId("AV_CODEC_ID_ADPCM_EA_MAXIS_XA");
    public final static CodecId ADPCM_IMA_ISS = new CodecId("AV_CODEC_ID_ADPCM_IMA_ISS");
    public final static CodecId ADPCM_G722 = new CodecId("AV_CODEC_ID_ADPCM_G722");
    public final static CodecId ADPCM_IMA_APC = new CodecId("AV_CODEC_ID_ADPCM_IMA_APC");
    public final static CodecId ADPCM_VIMA = new CodecId("AV_CODEC_ID_ADPCM_VIMA");
    /**
     * ADPCM_AFC anchors the counter again, so ADPCM_IMA_OKI through ADPCM_MTAF are counted from
     * this native value, not from ADPCM_VIMA.
     */
    public final static CodecId ADPCM_AFC = new CodecId("AV_CODEC_ID_ADPCM_AFC", KxFFmpegJNI.AV_CODEC_ID_ADPCM_AFC_get());
    /**
     * Takes ADPCM_AFC's native value plus one; for example, a native value of 500 would give 501
     * here and 502 to ADPCM_DTK.
     */
    public final static CodecId ADPCM_IMA_OKI = new CodecId("AV_CODEC_ID_ADPCM_IMA_OKI");
    public final static CodecId ADPCM_DTK = new CodecId("AV_CODEC_ID_ADPCM_DTK");
    public final static CodecId ADPCM_IMA_RAD = new CodecId("AV_CODEC_ID_ADPCM_IMA_RAD");
    public final static CodecId ADPCM_G726LE = new CodecId("AV_CODEC_ID_ADPCM_G726LE");
    public final static CodecId ADPCM_THP_LE = new CodecId("AV_CODEC_ID_ADPCM_THP_LE");
    public final static CodecId ADPCM_PSX = new CodecId("AV_CODEC_ID_ADPCM_PSX");
    public final static CodecId ADPCM_AICA = new CodecId("AV_CODEC_ID_ADPCM_AICA");
    public final static CodecId ADPCM_IMA_DAT4 = new CodecId("AV_CODEC_ID_ADPCM_IMA_DAT4");
    public final static CodecId ADPCM_MTAF = new CodecId("AV_CODEC_ID_ADPCM_MTAF");

    /* AMR */
    public final static CodecId AMR_NB = new CodecId("AV_CODEC_ID_AMR_NB", KxFFmpegJNI.AV_CODEC_ID_AMR_NB_get());
    /**
     * AMR_NB carries a native value, so this constant is that value plus one; the two AMR ids form
     * a run of their own.
     */
    public final static CodecId AMR_WB = new CodecId("AV_CODEC_ID_AMR_WB");

    /* RealAudio codecs*/
    public final static CodecId RA_144 = new CodecId("AV_CODEC_ID_RA_144", KxFFmpegJNI.AV_CODEC_ID_RA_144_get());
    /**
     * RA_144 carries a native value, so this constant is that value plus one, independent of the
     * AMR numbers above.
     */
    public final static CodecId RA_288 = new CodecId("AV_CODEC_ID_RA_288");

    /* various DPCM codecs */
    public final static CodecId ROQ_DPCM = new CodecId("AV_CODEC_ID_ROQ_DPCM", KxFFmpegJNI.AV_CODEC_ID_ROQ_DPCM_get());
    /**
     * ROQ_DPCM carries a native value; this constant and the two after it count on from it until
     * SDX2_DPCM anchors again.
     */
    public final static CodecId INTERPLAY_DPCM = new CodecId("AV_CODEC_ID_INTERPLAY_DPCM");
    public final static CodecId XAN_DPCM = new CodecId("AV_CODEC_ID_XAN_DPCM");
    public final static CodecId SOL_DPCM = new CodecId("AV_CODEC_ID_SOL_DPCM");
    /**
     * Re-anchors inside the DPCM list, so SDX2_DPCM does not have to be SOL_DPCM plus one;
     * GREMLIN_DPCM follows this value instead.
     */
    public final static CodecId SDX2_DPCM = new CodecId("AV_CODEC_ID_SDX2_DPCM", KxFFmpegJNI.AV_CODEC_ID_SDX2_DPCM_get());
    /**
     * Takes SDX2_DPCM's native value plus one.
     */
    public final static CodecId GREMLIN_DPCM = new CodecId("AV_CODEC_ID_GREMLIN_DPCM");

    /* audio codecs */
    public final static CodecId MP2 = new CodecId("AV_CODEC_ID_MP2", KxFFmpegJNI.AV_CODEC_ID_MP2_get());
    /**
     * MP2 carries a native value, and the long audio run from here down to CODEC2 counts on from
     * it: MP3 is MP2 plus one, AAC plus two, AC3 plus three.
     */
    public final static CodecId MP3 = new CodecId("AV_CODEC_ID_MP3");
    public final static CodecId AAC = new CodecId("AV_CODEC_ID_AAC");
    public final static CodecId AC3 = new CodecId("AV_CODEC_ID_AC3");
    public final static CodecId DTS = new CodecId("AV_CODEC_ID_DTS");
    public final static CodecId VORBIS = new CodecId("AV_CODEC_ID_VORBIS");
    public final static CodecId DVAUDIO = new CodecId("AV_CODEC_ID_DVAUDIO");
    public final static CodecId WMAV1 = new CodecId("AV_CODEC_ID_WMAV1");
    public final static CodecId WMAV2 = new CodecId("AV_CODEC_ID_WMAV2");
    public final static CodecId MACE3 = new CodecId("AV_CODEC_ID_MACE3");
    public final static CodecId MACE6 = new CodecId("AV_CODEC_ID_MACE6");
    public final static CodecId VMDAUDIO = new CodecId("AV_CODEC_ID_VMDAUDIO");
    public final static CodecId FLAC = new CodecId("AV_CODEC_ID_FLAC");
    public final static CodecId MP3ADU = new CodecId("AV_CODEC_ID_MP3ADU");
    public final static CodecId MP3ON4 = new CodecId("AV_CODEC_ID_MP3ON4");
    public final static CodecId SHORTEN = new CodecId("AV_CODEC_ID_SHORTEN");
    public final static CodecId ALAC = new CodecId("AV_CODEC_ID_ALAC");
    public final static CodecId WESTWOOD_SND1 = new CodecId("AV_CODEC_ID_WESTWOOD_SND1");
    public final static CodecId GSM = new CodecId("AV_CODEC_ID_GSM");
    public final static CodecId QDM2 = new CodecId("AV_CODEC_ID_QDM2");
    public final static CodecId COOK = new CodecId("AV_CODEC_ID_COOK");
    public final static CodecId TRUESPEECH = new CodecId("AV_CODEC_ID_TRUESPEECH");
    public final static CodecId TTA = new CodecId("AV_CODEC_ID_TTA");
    public final static CodecId SMACKAUDIO = new CodecId("AV_CODEC_ID_SMACKAUDIO");
    public final static CodecId QCELP = new CodecId("AV_CODEC_ID_QCELP");
    public final static CodecId WAVPACK = new CodecId("AV_CODEC_ID_WAVPACK");
    public final static CodecId DSICINAUDIO = new CodecId("AV_CODEC_ID_DSICINAUDIO");
    public final static CodecId IMC = new CodecId("AV_CODEC_ID_IMC");
    public final static CodecId MUSEPACK7 = new CodecId("AV_CODEC_ID_MUSEPACK7");
    public final static CodecId MLP = new CodecId("AV_CODEC_ID_MLP");
    public final static CodecId GSM_MS = new CodecId("AV_CODEC_ID_GSM_MS");
    public final static CodecId ATRAC3 = new CodecId("AV_CODEC_ID_ATRAC3");
    public final static CodecId APE = new CodecId("AV_CODEC_ID_APE");
    public final static CodecId NELLYMOSER = new CodecId("AV_CODEC_ID_NELLYMOSER");
    public final static CodecId MUSEPACK8 = new CodecId("AV_CODEC_ID_MUSEPACK8");
    public final static CodecId SPEEX = new CodecId("AV_CODEC_ID_SPEEX");
    public final static CodecId WMAVOICE = new CodecId("AV_CODEC_ID_WMAVOICE");
    public final static CodecId WMAPRO = new CodecId("AV_CODEC_ID_WMAPRO");
    public final static CodecId WMALOSSLESS = new CodecId("AV_CODEC_ID_WMALOSSLESS");
    public final static CodecId ATRAC3P = new CodecId("AV_CODEC_ID_ATRAC3P");
    public final static CodecId EAC3 = new CodecId("AV_CODEC_ID_EAC3");
    public final static CodecId SIPR = new CodecId("AV_CODEC_ID_SIPR");
    public final static CodecId MP1 = new CodecId("AV_CODEC_ID_MP1");
    public final static CodecId TWINVQ = new CodecId("AV_CODEC_ID_TWINVQ");
    public final static CodecId TRUEHD = new CodecId("AV_CODEC_ID_TRUEHD");
    public final static CodecId MP4ALS = new CodecId("AV_CODEC_ID_MP4ALS");
    public final static CodecId ATRAC1 = new CodecId("AV_CODEC_ID_ATRAC1");
    public final static CodecId BINKAUDIO_RDFT = new CodecId("AV_CODEC_ID_BINKAUDIO_RDFT");
    public final static CodecId BINKAUDIO_DCT = new CodecId("AV_CODEC_ID_BINKAUDIO_DCT");
    public final static CodecId AAC_LATM = new CodecId("AV_CODEC_ID_AAC_LATM");
    public final static CodecId QDMC = new CodecId("AV_CODEC_ID_QDMC");
    public final static CodecId CELT = new CodecId("AV_CODEC_ID_CELT");
    public final static CodecId G723_1 = new CodecId("AV_CODEC_ID_G723_1");
    public final static CodecId G729 = new CodecId("AV_CODEC_ID_G729");
    public final static CodecId CODEC_8SVX_EXP = new CodecId("AV_CODEC_ID_8SVX_EXP");
    public final static CodecId CODEC_8SVX_FIB = new CodecId("AV_CODEC_ID_8SVX_FIB");
    public final static CodecId BMV_AUDIO = new CodecId("AV_CODEC_ID_BMV_AUDIO");
    public final static CodecId RALF = new CodecId("AV_CODEC_ID_RALF");
    public final static CodecId IAC = new CodecId("AV_CODEC_ID_IAC");
    public final static CodecId ILBC = new CodecId("AV_CODEC_ID_ILBC");
    public final static CodecId OPUS = new CodecId("AV_CODEC_ID_OPUS");
    public final static CodecId COMFORT_NOISE = new CodecId("AV_CODEC_ID_COMFORT_NOISE");
    public final static CodecId TAK = new CodecId("AV_CODEC_ID_TAK");
    public final static CodecId METASOUND = new CodecId("AV_CODEC_ID_METASOUND");
    public final static CodecId PAF_AUDIO = new CodecId("AV_CODEC_ID_PAF_AUDIO");
    public final static CodecId ON2AVC = new CodecId("AV_CODEC_ID_ON2AVC");
    public final static CodecId DSS_SP = new CodecId("AV_CODEC_ID_DSS_SP");
    /**
     * CODEC2 closes the run numbered from MP2; the next constant has its own getter, so adding an
     * id here moves only the numbers of ids declared between MP2 and this line.
     */
    public final static CodecId CODEC2 = new CodecId("AV_CODEC_ID_CODEC2");

    /**
     * FFWAVESYNTH anchors a new run, so the ids from SONIC to SBC are numbered from this native
     * value and not from CODEC2.
     */
    public final static CodecId FFWAVESYNTH = new CodecId("AV_CODEC_ID_FFWAVESYNTH", KxFFmpegJNI.AV_CODEC_ID_FFWAVESYNTH_get());
    /**
     * Takes FFWAVESYNTH's native value plus one.
     */
    public final static CodecId SONIC = new CodecId("AV_CODEC_ID_SONIC");
    public final static CodecId SONIC_LS = new CodecId("AV_CODEC_ID_SONIC_LS");
    public final static CodecId EVRC = new CodecId("AV_CODEC_ID_EVRC");
    public final static CodecId SMV = new CodecId("AV_CODEC_ID_SMV");
    public final static CodecId DSD_LSBF = new CodecId("AV_CODEC_ID_DSD_LSBF");
    public final static CodecId DSD_MSBF = new CodecId("AV_CODEC_ID_DSD_MSBF");
    public final static CodecId DSD_LSBF_PLANAR = new CodecId("AV_CODEC_ID_DSD_LSBF_PLANAR");
    public final static CodecId DSD_MSBF_PLANAR = new CodecId("AV_CODEC_ID_DSD_MSBF_PLANAR");
    public final static CodecId CODEC_4GV = new CodecId("AV_CODEC_ID_4GV");
    public final static CodecId INTERPLAY_ACM = new CodecId("AV_CODEC_ID_INTERPLAY_ACM");
    public final static CodecId XMA1 = new CodecId("AV_CODEC_ID_XMA1");
    public final static CodecId XMA2 = new CodecId("AV_CODEC_ID_XMA2");
    public final static CodecId DST = new CodecId("AV_CODEC_ID_DST");
    public final static CodecId ATRAC3AL = new CodecId("AV_CODEC_ID_ATRAC3AL");
    public final static CodecId ATRAC3PAL = new CodecId("AV_CODEC_ID_ATRAC3PAL");
    public final static CodecId DOLBY_E = new CodecId("AV_CODEC_ID_DOLBY_E");
    public final static CodecId APTX = new CodecId("AV_CODEC_ID_APTX");
    public final static CodecId APTX_HD = new CodecId("AV_CODEC_ID_APTX_HD");
    /**
     * SBC is the last audio constant; the subtitle range below starts from its own native value,
     * so SBC's number affects no later constant.
     */
    public final static CodecId SBC = new CodecId("AV_CODEC_ID_SBC");

    /* subtitle codecs */
    public final static CodecId FIRST_SUBTITLE = new CodecId("AV_CODEC_ID_FIRST_SUBTITLE", KxFFmpegJNI.AV_CODEC_ID_FIRST_SUBTITLE_get());          ///< A dummy ID pointing at the start of subtitle codecs.
    /**
     * DVD_SUBTITLE has a getter of its own rather than following FIRST_SUBTITLE, so the two may or
     * may not share a number; if they do, the scan in fromValue yields FIRST_SUBTITLE, which comes
     * first in values.
     */
    public final static CodecId DVD_SUBTITLE = new CodecId("AV_CODEC_ID_DVD_SUBTITLE", KxFFmpegJNI.AV_CODEC_ID_DVD_SUBTITLE_get());
    /**
     * Takes DVD_SUBTITLE's native value plus one; the subtitle ids down to SRT continue from
     * there.
     */
    public final static CodecId DVB_SUBTITLE = new CodecId("AV_CODEC_ID_DVB_SUBTITLE");
    public final static CodecId TEXT = new CodecId("AV_CODEC_ID_TEXT");
    public final static CodecId XSUB = new CodecId("AV_CODEC_ID_XSUB");
    public final static CodecId SSA = new CodecId("AV_CODEC_ID_SSA");
    public final static CodecId MOV_TEXT = new CodecId("AV_CODEC_ID_MOV_TEXT");
    public final static CodecId HDMV_PGS_SUBTITLE = new CodecId("AV_CODEC_ID_HDMV_PGS_SUBTITLE");
    public final static CodecId DVB_TELETEXT = new CodecId("AV_CODEC_ID_DVB_TELETEXT");
    public final static CodecId SRT = new CodecId("AV_CODEC_ID_SRT");

    /**
     * MICRODVD anchors a second subtitle run, so its value is not SRT's value plus one; EIA_608
     * through HDMV_TEXT_SUBTITLE count on from it.
     */
    public final static CodecId MICRODVD = new CodecId("AV_CODEC_ID_MICRODVD", KxFFmpegJNI.AV_CODEC_ID_MICRODVD_get());
    /**
     * Takes MICRODVD's native value plus one.
     */
    public final static CodecId EIA_608 = new CodecId("AV_CODEC_ID_EIA_608");
    public final static CodecId JACOSUB = new CodecId("AV_CODEC_ID_JACOSUB");
    public final static CodecId SAMI = new CodecId("AV_CODEC_ID_SAMI");
    public final static CodecId REALTEXT = new CodecId("AV_CODEC_ID_REALTEXT");
    public final static CodecId STL = new CodecId("AV_CODEC_ID_STL");
    public final static CodecId SUBVIEWER1 = new CodecId("AV_CODEC_ID_SUBVIEWER1");
    public final static CodecId SUBVIEWER = new CodecId("AV_CODEC_ID_SUBVIEWER");
    public final static CodecId SUBRIP = new CodecId("AV_CODEC_ID_SUBRIP");
    public final static CodecId WEBVTT = new CodecId("AV_CODEC_ID_WEBVTT");
    public final static CodecId MPL2 = new CodecId("AV_CODEC_ID_MPL2");
    public final static CodecId VPLAYER = new CodecId("AV_CODEC_ID_VPLAYER");
    public final static CodecId PJS = new CodecId("AV_CODEC_ID_PJS");
    public final static CodecId ASS = new CodecId("AV_CODEC_ID_ASS");
    /**
     * HDMV_TEXT_SUBTITLE closes the counted subtitle run; FIRST_UNKNOWN below has its own getter,
     * so this value does not carry over.
     */
    public final static CodecId HDMV_TEXT_SUBTITLE = new CodecId("AV_CODEC_ID_HDMV_TEXT_SUBTITLE");

    public final static CodecId FIRST_UNKNOWN = new CodecId("AV_CODEC_ID_FIRST_UNKNOWN", KxFFmpegJNI.AV_CODEC_ID_FIRST_UNKNOWN_get());     ///< A dummy ID pointing at the start of various fake codecs.


    /**
     * TTF has its own getter, so it does not follow FIRST_UNKNOWN by counting; if the two get the
     * same number, the scan in fromValue yields FIRST_UNKNOWN, which is listed first.
     */
    public final static CodecId TTF = new CodecId("AV_CODEC_ID_TTF", KxFFmpegJNI.AV_CODEC_ID_TTF_get());

    /**
     * Takes TTF's native value plus one.
     */
    public final static CodecId SCTE_35 = new CodecId("AV_CODEC_ID_SCTE_35");
    /**
     * BINTEXT anchors again, so XBIN through BIN_DATA count from this native value and not from
     * SCTE_35.
     */
    public final static CodecId BINTEXT = new CodecId("AV_CODEC_ID_BINTEXT", KxFFmpegJNI.AV_CODEC_ID_BINTEXT_get());
    /**
     * Takes BINTEXT's native value plus one; IDF is plus two, OTF plus three, down to BIN_DATA.
     */
    public final static CodecId XBIN = new CodecId("AV_CODEC_ID_XBIN");
    public final static CodecId IDF = new CodecId("AV_CODEC_ID_IDF");
    public final static CodecId OTF = new CodecId("AV_CODEC_ID_OTF");
    public final static CodecId SMPTE_KLV = new CodecId("AV_CODEC_ID_SMPTE_KLV");
    public final static CodecId DVD_NAV = new CodecId("AV_CODEC_ID_DVD_NAV");
    public final static CodecId TIMED_ID3 = new CodecId("AV_CODEC_ID_TIMED_ID3");
    /**
     * BIN_DATA closes the run counted from BINTEXT; every constant after it has its own getter.
     */
    public final static CodecId BIN_DATA = new CodecId("AV_CODEC_ID_BIN_DATA");

    /**
     * PROBE takes its value straight from the native getter, so it does not depend on BIN_DATA.
     */
    public final static CodecId PROBE = new CodecId("AV_CODEC_ID_PROBE", KxFFmpegJNI.AV_CODEC_ID_PROBE_get());

    /**
     * Each of the four constants here has its own getter, so none of their values depends on the
     * constant before it, and the counter changes only as a side effect.
     */
    public final static CodecId MPEG2TS = new CodecId("AV_CODEC_ID_MPEG2TS", KxFFmpegJNI.AV_CODEC_ID_MPEG2TS_get());
    public final static CodecId MPEG4SYSTEMS = new CodecId("AV_CODEC_ID_MPEG4SYSTEMS", KxFFmpegJNI.AV_CODEC_ID_MPEG4SYSTEMS_get());
    public final static CodecId FFMETADATA = new CodecId("AV_CODEC_ID_FFMETADATA", KxFFmpegJNI.AV_CODEC_ID_FFMETADATA_get());
    /**
     * After this last constant the counter holds WRAPPED_AVFRAME's native value plus one, until
     * the initializer of nextValue itself runs further down.
     */
    public final static CodecId WRAPPED_AVFRAME = new CodecId("AV_CODEC_ID_WRAPPED_AVFRAME", KxFFmpegJNI.AV_CODEC_ID_WRAPPED_AVFRAME_get());

    /**
     * fromValue searches only this array, so a constant missing from it can never be returned.
     * Because it is declared after every constant and static fields initialize in source order,
     * each reference here is already set; a constant declared below this line would appear here as
     * null. Keeping declaration order lets the direct index check in fromValue hit for the
     * counter-numbered ids at the front.
     */
    public static CodecId[] values = {NONE, MPEG1VIDEO, MPEG2VIDEO, H261, H263, RV10,
            RV20, MJPEG, MJPEGB, LJPEG, SP5X,
            JPEGLS,

            MPEG4, RAWVIDEO, MSMPEG4V1, MSMPEG4V2, MSMPEG4V3, WMV1, WMV2,
            H263P, H263I, FLV1, SVQ1, SVQ3,
            DVVIDEO, HUFFYUV, CYUV, H264, INDEO3,
            VP3, THEORA, ASV1, ASV2, FFV1, CODEC_4XM,
            VCR1, CLJR, MDEC, ROQ, INTERPLAY_VIDEO,
            XAN_WC3, XAN_WC4, RPZA, CINEPAK, WS_VQA,
            MSRLE, MSVIDEO1, IDCIN, CODEC_8BPS, SMC,
            FLIC, TRUEMOTION1, VMDVIDEO, MSZH, ZLIB,
            QTRLE, TSCC, ULTI,
            QDRAW, VIXL, QPEG, PNG, PPM, PBM, PGM, PGMYUV, PAM,
            FFVHUFF, RV30, RV40, VC1, WMV3, LOCO, WNV1,
            AASC, INDEO2, FRAPS, TRUEMOTION2, BMP,
            CSCD, MMVIDEO, ZMBV, AVS, SMACKVIDEO, NUV,
            KMVC, FLASHSV, CAVS,
            JPEG2000, VMNC, VP5, VP6, VP6F, TARGA, DSICINVIDEO,
            TIERTEXSEQVIDEO, TIFF, GIF, DXA,
            DNXHD, THP, SGI, C93, BETHSOFTVID, PTX, TXD,
            VP6A, AMV, VB, PCX, SUNRAST, INDEO4, INDEO5, MIMIC,
            RL2, ESCAPE124, DIRAC, BFI, CMV, MOTIONPIXELS, TGV, TGQ, TQI,
            AURA, AURA2, V210X, TMV, V210, DPX, MAD, FRWU, FLASHSV2,
            CDGRAPHICS, R210, ANM, BINKVIDEO, IFF_ILBM,
            KGV1, YOP, VP8, PICTOR, ANSI,
            A64_MULTI, A64_MULTI5, R10K, MXPEG, LAGARITH, PRORES,
            JV, DFA, WMV3IMAGE, VC1IMAGE, UTVIDEO, BMV_VIDEO, VBLE,
            DXTORY, V410, XWD, CDXL, XBM, ZEROCODEC, MSS1, MSA1, TSCC2, MTS2,
            CLLC, MSS2, VP9, AIC, ESCAPE130, G2M, WEBP, HNM4_VIDEO,
            HEVC, FIC, ALIAS_PIX, BRENDER_PIX, PAF_VIDEO, EXR, VP7,
            SANM, SGIRLE, MVC1, MVC2, HQX, TDSC, HQ_HQA,
            HAP, DDS, DXV, SCREENPRESSO, RSCC,
            Y41P, AVRP, CODEC_012V, AVUI, AYUV,
            TARGA_Y216, V308, V408, YUV4, AVRN,
            CPIA, XFACE, SNOW, SMVJPEG, APNG,
            DAALA, CFHD, TRUEMOTION2RT, M101, MAGICYUV,
            SHEERVIDEO, YLC, PSD, PIXLET,
            SPEEDHQ, FMVC, SCPR, CLEARVIDEO, XPM, AV1, BITPACKED, MSCC, SRGC, SVG, GDV,
            FITS,

            FIRST_AUDIO,
            PCM_S16LE,
            PCM_S16BE,
            PCM_U16LE,
            PCM_U16BE,
            PCM_S8,
            PCM_U8,
            PCM_MULAW,
            PCM_ALAW,
            PCM_S32LE,
            PCM_S32BE,
            PCM_U32LE,
            PCM_U32BE,
            PCM_S24LE,
            PCM_S24BE,
            PCM_U24LE,
            PCM_U24BE,
            PCM_S24DAUD,
            PCM_ZORK,
            PCM_S16LE_PLANAR,
            PCM_DVD,
            PCM_F32BE,
            PCM_F32LE,
            PCM_F64BE,
            PCM_F64LE,
            PCM_BLURAY,
            PCM_LXF,
            S302M,
            PCM_S8_PLANAR,
            PCM_S24LE_PLANAR,
            PCM_S32LE_PLANAR,
            PCM_S16BE_PLANAR,
            PCM_S64LE,
            PCM_S64BE,
            PCM_F16LE,
            PCM_F24LE,
            ADPCM_IMA_QT,
            ADPCM_IMA_WAV,
            ADPCM_IMA_DK3,
            ADPCM_IMA_DK4,
            ADPCM_IMA_WS,
            ADPCM_IMA_SMJPEG,
            ADPCM_MS,
            ADPCM_4XM,
            ADPCM_XA,
            ADPCM_ADX,
            ADPCM_EA,
            ADPCM_G726,
            ADPCM_CT,
            ADPCM_SWF,
            ADPCM_YAMAHA,
            ADPCM_SBPRO_4,
            ADPCM_SBPRO_3,
            ADPCM_SBPRO_2,
            ADPCM_THP,
            ADPCM_IMA_AMV,
            ADPCM_EA_R1,
            ADPCM_EA_R3,
            ADPCM_EA_R2,
            ADPCM_IMA_EA_SEAD,
            ADPCM_IMA_EA_EACS,
            ADPCM_EA_XAS,
            ADPCM_EA_MAXIS_XA,
            ADPCM_IMA_ISS,
            ADPCM_G722,
            ADPCM_IMA_APC,
            ADPCM_VIMA,
            ADPCM_AFC,
            ADPCM_IMA_OKI,
            ADPCM_DTK,
            ADPCM_IMA_RAD,
            ADPCM_G726LE,
            ADPCM_THP_LE,
            ADPCM_PSX,
            ADPCM_AICA,
            ADPCM_IMA_DAT4,
            ADPCM_MTAF,
            AMR_NB,
            AMR_WB,
            RA_144,
            RA_288,
            ROQ_DPCM,
            INTERPLAY_DPCM,
            XAN_DPCM,
            SOL_DPCM,
            SDX2_DPCM,
            GREMLIN_DPCM,
            MP2,
            MP3,
            AAC,
            AC3,
            DTS,
            VORBIS,
            DVAUDIO,
            WMAV1,
            WMAV2,
            MACE3,
            MACE6,
            VMDAUDIO,
            FLAC,
            MP3ADU,
            MP3ON4,
            SHORTEN,
            ALAC,
            WESTWOOD_SND1,
            GSM,
            QDM2,
            COOK,
            TRUESPEECH,
            TTA,
            SMACKAUDIO,
            QCELP,
            WAVPACK,
            DSICINAUDIO,
            IMC,
            MUSEPACK7,
            MLP,
            GSM_MS,
            ATRAC3,
            APE,
            NELLYMOSER,
            MUSEPACK8,
            SPEEX,
            WMAVOICE,
            WMAPRO,
            WMALOSSLESS,
            ATRAC3P,
            EAC3,
            SIPR,
            MP1,
            TWINVQ,
            TRUEHD,
            MP4ALS,
            ATRAC1,
            BINKAUDIO_RDFT,
            BINKAUDIO_DCT,
            AAC_LATM,
            QDMC,
            CELT,
            G723_1,
            G729,
            CODEC_8SVX_EXP,
            CODEC_8SVX_FIB,
            BMV_AUDIO,
            RALF,
            IAC,
            ILBC,
            OPUS,
            COMFORT_NOISE,
            TAK,
            METASOUND,
            PAF_AUDIO,
            ON2AVC,
            DSS_SP,
            CODEC2,

            FFWAVESYNTH,
            SONIC,
            SONIC_LS,
            EVRC,
            SMV,
            DSD_LSBF,
            DSD_MSBF,
            DSD_LSBF_PLANAR,
            DSD_MSBF_PLANAR,
            CODEC_4GV,
            INTERPLAY_ACM,
            XMA1,
            XMA2,
            DST,
            ATRAC3AL,
            ATRAC3PAL,
            DOLBY_E,
            APTX,
            APTX_HD,
            SBC,

            FIRST_SUBTITLE,
            DVD_SUBTITLE,
            DVB_SUBTITLE,
            TEXT,
            XSUB,
            SSA,
            MOV_TEXT,
            HDMV_PGS_SUBTITLE,
            DVB_TELETEXT,
            SRT,
            MICRODVD,
            EIA_608,
            JACOSUB,
            SAMI,
            REALTEXT,
            STL,
            SUBVIEWER1,
            SUBVIEWER,
            SUBRIP,
            WEBVTT,
            MPL2,
            VPLAYER,
            PJS,
            ASS,
            HDMV_TEXT_SUBTITLE,
            FIRST_UNKNOWN,
            TTF,
            SCTE_35,
            BINTEXT,
            XBIN,
            IDF,
            OTF,
            SMPTE_KLV,
            DVD_NAV,
            TIMED_ID3,
            BIN_DATA,
            PROBE,
            MPEG2TS,
            MPEG4SYSTEMS,
            FFMETADATA,
            WRAPPED_AVFRAME
    };
    /**
     * The constants above read and advance this field during class initialization before its own
     * initializer has run, so they start from the default 0. The "= 0" initializer executes only
     * after the values array, which leaves the field at 0 once initialization completes, so a
     * name-only CodecId created later would start counting from 0 again.
     */
    public static int nextValue = 0;

    /**
     * The C identifier string passed at construction, such as "AV_CODEC_ID_H264"; toString returns
     * it, and fromValue never looks at it.
     */
    public final String name;
    /**
     * The int that fromValue matches on and getValue returns; for constants built with a getter it
     * is exactly what the native side returned, for the rest it comes from the counter.
     */
    public final int value;

    // Ids without an explicit value continue from the previous one.
    public CodecId(String name) {
        this.name = name;
        // Post-increment: the new id takes the current counter and leaves it one higher, so a
        // counter of 5 gives this id 5 and the next name-only id 6.
        this.value = nextValue++;
    }

    /**
     * Fixes an explicit value and re-bases the counter on it, even if the counter had already
     * passed that number; name-only ids created next can therefore repeat values given out
     * earlier.
     */
    public CodecId(String name, int value) {
        this.name = name;
        this.value = value;
        // When value is Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE, and the next
        // name-only id would receive that number.
        nextValue = value + 1;
    }

    /**
     * Copies the number of an existing id, so both carry the same value and fromValue returns
     * whichever is matched first. fillValue must be non-null, since reading its value field from
     * null throws NullPointerException.
     */
    public CodecId(String name, CodecId fillValue) {
        this.name = name;
        this.value = fillValue.value;
        // Re-bases the counter on the copied number, as the explicit-value constructor does; for
        // example, copying an id with value 42 makes the next name-only id 43.
        nextValue = this.value + 1;
    }

    /**
     * Returns the constant with the given int value, first by trying values[value], then by
     * scanning the whole array; unknown values raise IllegalArgumentException rather than
     * returning null.
     */
    public static CodecId fromValue(int value) {
        // The range check keeps negative numbers and numbers at or past the array length away from
        // the array index, which would otherwise throw ArrayIndexOutOfBoundsException; such values
        // go straight to the scan.
        if (value < values.length && value >= 0) {
            final CodecId e = values[value];
            // Landing on an index is not enough: once a native anchor moves values away from array
            // positions, the element at that index may hold another number, so its value is
            // compared before returning.
            if (e.value == value) {
                return e;
            }
        }
        // Linear scan in array order, with cost proportional to the number of constants; when
        // several ids share a value, the scan returns the earliest one in values.
        for (int i = 0; values.length > i; i++) {
            final CodecId e = values[i];
            if (e.value == value) {
                return e;
            }
        }
        // For an unknown value such as 99999 the message reads "No enum class codec2.CodecId with
        // value 99999", because Class.toString prefixes the class name with "class ".
        throw new IllegalArgumentException("No enum " + CodecId.class + " with value " + value);
    }

    public final int getValue() {
        // Returns the stored field unchanged; for any constant obtained from fromValue(v) this
        // equals v.
        return value;
    }

    @Override
    public String toString() {
        // Gives the C-style identifier, so H264.toString() yields "AV_CODEC_ID_H264" rather than
        // the Java field name "H264".
        return this.name;
    }

}
