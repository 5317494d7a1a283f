// Rewrites an AAR built on the old support library to androidx, as Android builds do ("jetifier").
// Usage: java -cp <jetifier-processor class path> build/Jetify.java in.aar out.aar
//
// Caldroid's CaldroidFragment.onDetach also sets Fragment.mChildFragmentManager to null through
// reflection, a support-library workaround that androidx fragment 1.1+ no longer survives: the
// fragment's own performDetach then throws a NullPointerException as soon as the dialog is
// dismissed. After jetifying, that method is reduced to its super call (ASM, which jetifier
// brings along).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

import java.io.File;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    private static final String FRAGMENTO = "com/roomorama/caldroid/CaldroidFragment.class";

    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), false, false);

        Path classes = Files.createTempFile("classes", ".jar");
        try (FileSystem aar = FileSystems.newFileSystem(Path.of(args[1]))) {
            Files.copy(aar.getPath("classes.jar"), classes, StandardCopyOption.REPLACE_EXISTING);
            try (FileSystem jar = FileSystems.newFileSystem(classes)) {
                Path fragmento = jar.getPath(FRAGMENTO);
                if (Files.exists(fragmento)) {
                    Files.write(fragmento, semReflexaoNoOnDetach(Files.readAllBytes(fragmento)));
                }
            }
            Files.copy(classes, aar.getPath("classes.jar"), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.delete(classes);
    }

    private static byte[] semReflexaoNoOnDetach(byte[] classe) {
        ClassNode node = new ClassNode();
        new ClassReader(classe).accept(node, 0);
        for (MethodNode metodo : node.methods) {
            if (metodo.name.equals("onDetach") && metodo.desc.equals("()V")) {
                InsnList corpo = new InsnList();
                corpo.add(new VarInsnNode(Opcodes.ALOAD, 0));
                corpo.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, node.superName, "onDetach", "()V", false));
                corpo.add(new InsnNode(Opcodes.RETURN));
                metodo.instructions = corpo;
                metodo.tryCatchBlocks.clear();
                metodo.localVariables = null;
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
