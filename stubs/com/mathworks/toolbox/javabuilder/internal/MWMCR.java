// Stand-in for the MATLAB Runtime's Java API (javabuilder.jar), written from this project's callers.
// It runs the component's M-files in GNU Octave (octave-cli) instead of the MATLAB Runtime.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Runs the functions of one component, extracted from its CTF archive, in octave-cli.
 */
public class MWMCR
{
    // Calls the function with every output in o{k}, then writes each output as a line
    // "ischar rows columns values..." (column order), or "e" and the error message, to a file.
    private static final String sScript =
        "addpath(%s); try, o = cell(1, %d); %s%s(%s); s = '';"
        + " for k = 1:numel(o), v = o{k}; s = [s sprintf('%%d %%d %%d%%s\\n', ischar(v), rows(v),"
        + " columns(v), sprintf(' %%.17g', double(v(:))))]; end;"
        + " catch err, s = ['e' err.message]; end;"
        + " fid = fopen(%s, 'w'); fputs(fid, s); fclose(fid);";

    private final File fFolder;
    private volatile boolean fDisposed;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    /**
     * Extracts the component's CTF archive from the options' CTF source into their extract
     * location (the cache when they name none).
     * @exception MWException The archive is not there or cannot be extracted.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String name, String id, int[] version) throws MWException
    {
        MWCtfExtractLocation location = options.getExtractLocation();
        File folder = new File((location == null ? MWCtfExtractLocation.EXTRACT_TO_CACHE
                                                 : location).getPath(), name);
        try (InputStream in = options.getCtfSource().open(name);
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(folder, entry.getName());
                file.getParentFile().mkdirs();
                Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("Could not read the CTF archive: " + e.getMessage());
        }
        return new MWMCR(folder);
    }

    /**
     * Returns the input arguments as a List.
     */
    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Runs the function with the arguments as char arrays and no outputs.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList(args), signature);
    }

    /**
     * Calls the function with rhs as inputs and lhs.size() outputs, which are set into lhs.
     * @exception MWException Too many arguments, an input of an unknown type, or an error
     * raised by the function.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("The MCR instance has been disposed");
        if (rhs.size() > signature.maxInputs && !signature.hasVarargin)
            throw new MWException("Too many input arguments");
        if (lhs.size() > signature.maxOutputs && !signature.hasVarargout)
            throw new MWException("Too many output arguments");
        StringBuilder args = new StringBuilder();
        for (Object arg : rhs)
            args.append(args.length() == 0 ? "" : ", ").append(toOctave(arg));
        File out = null;
        try {
            out = File.createTempFile("mwmcr", ".out");
            String script = String.format(sScript, quote(fFolder.getPath()), lhs.size(),
                                          lhs.isEmpty() ? "" : "[o{:}] = ", signature.name, args,
                                          quote(out.getPath()));
            Process octave =
                new ProcessBuilder("octave-cli", "-q", "-f", "--no-history", "--eval", script)
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            octave.getInputStream().transferTo(System.out);
            System.out.flush();
            if (octave.waitFor() != 0)
                throw new MWException("octave-cli exited with code " + octave.exitValue());
            String result = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
            if (result.startsWith("e"))
                throw new MWException(result.substring(1));
            String[] lines = result.split("\n");
            for (int i = 0; i < lhs.size(); i++)
                lhs.set(i, fromOctave(lines[i].split(" ")));
        } catch (IOException | InterruptedException e) {
            throw new MWException("Could not run octave-cli: " + e);
        } finally {
            if (out != null)
                out.delete();
        }
    }

    /**
     * Frees this instance; any call after it fails.
     */
    public void dispose()
    {
        fDisposed = true;
    }

    private static String quote(String text)
    {
        return "'" + text.replace("'", "''") + "'";
    }

    private static String number(double value)
    {
        return String.valueOf(value).replace("Infinity", "Inf");
    }

    private static String toOctave(Object arg) throws MWException
    {
        if (arg instanceof Number)
            return number(((Number) arg).doubleValue());
        if (arg instanceof String)
            return quote((String) arg);
        if (arg instanceof Boolean)
            return arg.toString();
        if (arg instanceof double[]) {
            StringBuilder row = new StringBuilder("[");
            for (double value : (double[]) arg)
                row.append(' ').append(number(value));
            return row.append(']').toString();
        }
        throw new MWException("Unsupported input type: "
                              + (arg == null ? "null" : arg.getClass().getName()));
    }

    // A line "ischar rows columns values...": a String, a Double for 1x1, else a double[].
    private static Object fromOctave(String[] line)
    {
        double[] values = new double[line.length - 3];
        for (int i = 0; i < values.length; i++)
            values[i] = Double.parseDouble(line[i + 3].replace("Inf", "Infinity"));
        if (line[0].equals("1")) {
            StringBuilder text = new StringBuilder();
            for (double code : values)
                text.append((char) code);
            return text.toString();
        }
        return values.length == 1 ? values[0] : values;
    }
}
