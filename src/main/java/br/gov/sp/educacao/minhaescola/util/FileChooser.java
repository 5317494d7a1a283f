/*
 * Lists one storage folder at a time in an AlertDialog, showing only subfolders and PDF files.
 * Tapping a folder replaces pasta and rebuilds the dialog; tapping a PDF hands the File to
 * fileListener. The current folder is kept in pasta between calls, so a later showDialog() reopens
 * where the user last navigated, starting from the external storage root.
 */
package br.gov.sp.educacao.minhaescola.util;

import android.app.Activity;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A dialog to pick a PDF from the device's storage: folders open, a PDF goes to the listener.
 */
public class FileChooser {

    private final Activity activity;
    private Consumer<File> fileListener;
    /**
     * Starts at the external storage root and changes only when a folder is tapped.
     */
    private File pasta = Environment.getExternalStorageDirectory();

    public FileChooser(Activity activity) {
        this.activity = activity;
    }

    public void setFileListener(Consumer<File> fileListener) {
        this.fileListener = fileListener;
    }

    public void showDialog() {
        List<File> itens = new ArrayList<>();
        File[] arquivos = pasta.listFiles();
        // listFiles() returns null when the folder cannot be read, which leaves the dialog with
        // just its title and Cancel.
        if (arquivos != null) {
            Arrays.sort(arquivos);
            for (File arquivo : arquivos) {
                // The extension test ignores case, so "Boletim.PDF" is listed too.
                if (arquivo.isDirectory() || arquivo.getName().toLowerCase().endsWith(".pdf")) {
                    itens.add(arquivo);
                }
            }
        }
        String[] nomes = new String[itens.size()];
        for (int i = 0; i < nomes.length; i++) {
            // A trailing "/" marks folders, e.g. "Download/".
            nomes[i] = itens.get(i).isDirectory() ? itens.get(i).getName() + "/" : itens.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(pasta.getName())
                .setItems(nomes, (dialog, i) -> {
                    // The index i refers to this dialog's own itens list, which was built in the
                    // same order as nomes.
                    File escolhido = itens.get(i);
                    if (escolhido.isDirectory()) {
                        pasta = escolhido;
                        // Opens a fresh dialog for the new folder.
                        showDialog();
                    } else if (fileListener != null) {
                        fileListener.accept(escolhido);
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }
}
