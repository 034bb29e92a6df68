/*
 * Logging in as supervisor 30 starts DownloadFotosService. The test runs it twice and uses file
 * times to show that the second run rewrites only the photo whose version the server raised.
 * Photos go to the public DCIM directory: 140.jpg, 0101.jpg and 0102.jpg.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.evlevik.view.analisevenda2.MainActivity;
import com.evlevik.view.analisevenda2.Sessao;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servidor.ServidorVendas;

@RunWith(RobolectricTestRunner.class)
public class DownloadFotosServiceTest {

    @Test
    public void baixaAsFotosDaEquipeSoQuandoAVersaoMuda() {
        ServidorVendas servidor = Sessao.servidor();
        MainActivity main = Sessao.entrar("30", "sup123", 2);
        Intent servico = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(DownloadFotosService.class.getName(), servico.getComponent().getClassName());

        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File monitor = new File(dcim, "140.jpg");
        File rca101 = new File(dcim, "0101.jpg");
        File rca102 = new File(dcim, "0102.jpg");
        // Deleting first makes the existence check prove this run wrote the files.
        monitor.delete();
        rca101.delete();
        rca102.delete();
        DownloadFotosService primeira = Robolectric.buildService(DownloadFotosService.class, servico).create().startCommand(0, 1).get();
        // Waits until the service stops itself, which marks the end of its downloads.
        Sessao.esperar(() -> shadowOf(primeira).isStoppedBySelf());
        assertTrue(monitor.exists() && rca101.exists() && rca102.exists());

        // Time 1000 marks each file; any rewrite changes it.
        monitor.setLastModified(1000);
        rca101.setLastModified(1000);
        rca102.setLastModified(1000);
        // Raises only 102's photo version, so only 0102.jpg should be fetched again.
        servidor.subirVersaoFoto(102);
        Robolectric.buildService(DownloadFotosService.class, servico).create().startCommand(0, 2);
        Sessao.esperar(() -> rca102.lastModified() != 1000);
        // Unchanged times show the other two photos were skipped.
        assertEquals(1000, monitor.lastModified());
        assertEquals(1000, rca101.lastModified());
        assertTrue(rca102.length() > 0);
    }
}
