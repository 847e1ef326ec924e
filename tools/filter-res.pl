#!/usr/bin/perl
# Makes app and AAR resources (written for aapt2 and a new framework) acceptable to Debian's aapt (v1)
# linking against framework-res API 29. Edits the extracted copies under target/ in place.
# Usage: filter-res.pl <framework attr names file> <res dir>...
use strict; use warnings; use File::Find; use File::Path qw(remove_tree);
my ($attrs_file, @res_dirs) = @ARGV;
open(my $fh, '<', $attrs_file) or die "$attrs_file: $!";
my %framework = map { chomp; ($_ => 1) } <$fh>;
my %reported;
for my $res (@res_dirs) {
  # 1. folders for API 30+ name framework resources that API 29 lacks: drop them
  opendir(my $dh, $res) or die "$res: $!";
  for my $sub (readdir $dh) {
    remove_tree("$res/$sub") if $sub =~ /-v(\d+)$/ && $1 >= 30;
  }
  closedir $dh;
  my @files;
  find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
  # 2. <macro> (aapt2 only): inline each @macro/name, then drop the definitions
  my %macro;
  for my $f (grep { m{/values[^/]*/[^/]+\.xml$} } @files) {
    my $t = slurp($f);
    $macro{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs;
  }
  for my $f (@files) {
    my $t = slurp($f); my $o = $t;
    $t =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
    for (1 .. 5) { last unless $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f"}ge; }
    # 3. <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>
    # 3b. <font name="x">@font/y</font> in values (aapt2 only) -> <item type="font">
    $t =~ s{<font name="([^"]+)">(.*?)</font>}{<item type="font" name="$1">$2</item>}g if $f =~ m{/values[^/]*/};
    $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    # 4. aapt cannot look ahead: a layout that names @id/x before its @+id/x fails; use @+id/x
    $t =~ s{="\@id/}{="\@+id/}g unless $f =~ m{/values[^/]*/};
    # 5. a <dimen> holding a fraction (30%): aapt wants it spelled as an item with format
    $t =~ s{<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    # 6. an android: attr listed in a styleable must not carry a format (aapt: "already defined")
    $t =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    $t =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    # 7. framework attrs newer than API 29 (android:lStar ...): in a styleable, make them local
    #    attrs named android_x, so that the R field <Styleable>_android_x that the AAR code reads
    #    still exists; drop them where they are set in styles and XML attributes
    $t =~ s{<attr name="android:([A-Za-z0-9_]+)"\s*/>}{$framework{$1} ? $& : newer($1, qq(<attr name="android_$1" format="reference|string|integer|boolean|color|float|dimension|fraction"/>))}ge;
    $t =~ s{\s*<item name="android:([A-Za-z0-9_]+)">.*?</item>}{$framework{$1} ? $& : newer($1, '')}gse;
    $t =~ s{\s+android:([A-Za-z0-9_]+)="[^"]*"}{$framework{$1} ? $& : newer($1, '')}ge;
    spew($f, $t) if $t ne $o;
  }
}
sub newer { my ($a, $r) = @_; print STDERR "filter-res: android:$a is newer than API 29\n" unless $reported{$a}++; return $r; }
sub slurp { local $/; open(my $h, '<', $_[0]) or die "$_[0]: $!"; my $t = <$h>; close $h; $t }
sub spew { open(my $h, '>', $_[0]) or die "$_[0]: $!"; print $h $_[1]; close $h }
